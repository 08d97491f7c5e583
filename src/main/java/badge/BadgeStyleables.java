package badge;

import com.dalranix.eniacsd.R;

/** The badge's attribute table and the positions of its attributes in it. */
public final class BadgeStyleables {
    public static final int[] badgeAttrs = R.styleable.FacebookNotificationBadge;
    public static final int textColor = R.styleable.FacebookNotificationBadge_badge_textColor;
    public static final int textSize = R.styleable.FacebookNotificationBadge_badge_textSize;
    public static final int animationEnabled = R.styleable.FacebookNotificationBadge_badge_animationEnabled;
    public static final int animationDuration = R.styleable.FacebookNotificationBadge_badge_animationDuration;
    public static final int maxTextLength = R.styleable.FacebookNotificationBadge_badge_maxTextLength;
    public static final int overflowText = R.styleable.FacebookNotificationBadge_badge_overflowText;
}

package badge;

import com.dalranix.eniacsd.R;

/** The views of the badge layout. */
public final class BadgeViewIds {
    public static final int badgeContainer = R.id.badge_container;
    public static final int emoji = R.id.badge_emoji;
    public static final int text = R.id.badge_text;
}

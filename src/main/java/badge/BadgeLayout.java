package badge;

import com.dalranix.eniacsd.R;

/** The layout that FacebookNotificationBadge inflates into itself. */
public final class BadgeLayout {
    public static final int notificationBadge = R.layout.notification_badge;
}

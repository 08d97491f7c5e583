/*
 * Carries a screen to open and its arguments. Each ActionType maps to the navigation destination
 * id that getDestinationId returns.
 */
package events;

import android.os.Bundle;

import com.dalranix.eniacsd.R;

/** Asks MainActivity2 to open a screen, with the bundle as the screen's arguments. */
public class ActionEvent {

    public enum ActionType {
        home(R.id.nav_home),
        getVpn(R.id.nav_slideshow),
        shareUS(R.id.nav_share_us),
        applist(R.id.nav_app_list);

        /**
         * Id in the navigation graph of the screen this type opens.
         */
        private final int destinationId;

        ActionType(int destinationId) {
            this.destinationId = destinationId;
        }

        public int getDestinationId() {
            return destinationId;
        }
    }

    public final ActionType actionType;
    public final Bundle bundle;

    public ActionEvent(ActionType actionType, Bundle bundle) {
        this.actionType = actionType;
        this.bundle = bundle;
    }
}

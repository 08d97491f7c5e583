/*
 * Reads the active network from ConnectivityManager and turns it either into a text label or into
 * a slow-network verdict. Both public methods share activeNetwork and catch every Throwable, so a
 * missing service or permission gives "unknown" or false rather than an exception.
 * VpnAccountManager saves the label and compares it later to notice a change of network.
 */
package app.vpn.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** What network the device is on, for support messages and the slow-network warning. */
public final class NetworkUtils {

    /**
     * Returns null when the connectivity service is unavailable, and callers treat that the same
     * as having no connected network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The network's type, subtype and operator, or "none" without a network. */
    public static String getNetworkInfo(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Type and subtype names joined by a slash, such as "MOBILE/LTE"; on mobile the
            // operator name is appended, so a change of operator alone also changes the label.
            String text = info.getTypeName() + "/" + info.getSubtypeName();
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                text += "/" + (tm == null ? "" : tm.getNetworkOperatorName());
            }
            return text;
        } catch (Throwable t) {
            t.printStackTrace();
            return "unknown";
        }
    }

    /** True on a mobile network older than 4G. */
    public static boolean isLowNetwork(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
            // LTE, NR, IWLAN and UNKNOWN count as fast; every other mobile subtype, such as EDGE
            // or HSPA, counts as slow, while an unreported subtype raises no warning.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return false;
                default:
                    return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
}

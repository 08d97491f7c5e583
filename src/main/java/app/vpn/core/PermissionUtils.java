/*
 * Checks whether the system still applies battery optimisation to this package, and opens the
 * system request that exempts it.
 */
package app.vpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/** The battery optimisation that can stop the VPN in the background. */
public final class PermissionUtils {

    public static boolean isBatteryOptimizationNeeded(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager this reports false, so no prompt follows.
        return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openBatteryOptimizationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets the intent start from a non-activity context such as the application
            // context; a failure, for example no handler for the action, is printed and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

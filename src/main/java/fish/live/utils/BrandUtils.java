/*
 * Reports whether the device is vivo by brand or manufacturer, ignoring case.
 */
package fish.live.utils;

import android.os.Build;

public final class BrandUtils {
    public static boolean isVivoDevice() {
        if ("vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }
}

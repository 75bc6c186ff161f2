/*
 * Compares dotted numeric version strings. The result is negative when the first is lower, zero
 * when equal, positive when higher, and -1 if either is empty.
 */
package fish.live.utils;

import android.text.TextUtils;

public final class VersionUtil {

    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return -1;
        }

        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int version = 0;
        int length = Math.min(version1Array.length, version2Array.length);
        for (int i = 0; i < length; i++) {
            version = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);

            if (version != 0) {
                break;
            }
        }

        if (version != 0) {
            return version;
        }

        // Equal common parts fall back to segment count, so 1.2 vs 1.2.0 gives -1, while 1.2.10 vs
        // 1.2.9 stops in the loop with 1.
        return version1Array.length - version2Array.length;
    }

}

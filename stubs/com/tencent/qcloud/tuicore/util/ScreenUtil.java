// Stand-in for the chat UI kit core (com.tencent.qcloud.tuicore, not served): screen units.
package com.tencent.qcloud.tuicore.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getPxByDp(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

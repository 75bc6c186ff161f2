/*
 * Wraps a click listener and drops clicks that come within 1000 ms of the last click that was
 * passed on.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.utils.LogUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ThrottleClickListener implements View.OnClickListener {

    private long intervalMillis = 1000; //多长时间才能点击一次

    private View.OnClickListener delegate;
    private long lastClickTime;

    public ThrottleClickListener(View.OnClickListener origin) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        delegate = origin;

        LogUtil.d("点击事件orgin--" + origin);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // lastClickTime starts at 0, so the first click always passes. The time is taken after the
        // delegate returns, so the blocking window counts from then.
        if (System.currentTimeMillis() - lastClickTime >= intervalMillis) {
            LogUtil.d("时间内可以点击处理");
            if (delegate != null) {
                delegate.onClick(v);
            }
            lastClickTime = System.currentTimeMillis();
        } else {
            LogUtil.d("不可以点击处理回调 " + delegate);
        }

    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal): what
// the layout calls on its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    /**
     * Called when the refresh or load-more ends. Returns how long, in milliseconds, the finished
     * state stays shown before the layout springs back.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}

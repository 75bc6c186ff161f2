/*
 * Callback for a tab-list request that hands the outcome back to the TopTableManager it was built
 * with. On success the returned list is bound; on failure the tabs given at construction are bound
 * instead. Either way the top bar is drawn with the same root view and progress listener.
 */
package zyxd.fish.live.overlay;

import android.view.View;

import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;

public final class TabLoadListener implements DetailedResultListener {
    final TopTableManager manager;
    final View view;
    final HomeTabObjectList tabs;
    final int index;
    final ProgressListener listener;

    @Override
    public final void onFail(String msg, int extra, int result2) {
        LogUtil.d(manager.tag + "加载请求成功的标签失败");
        // Falls back to the tabs passed in at construction; if those are null, bindTabs only drops
        // its old view references and returns.
        manager.bindTabs(view, tabs, listener);
    }

    @Override
    public final void onSuccess(Object result, String msg, int extra, int result2) {
        LogUtil.d(manager.tag + "加载请求成功的标签信息");
        // The cast assumes the request delivers a HomeTabObjectList; any other type throws
        // ClassCastException.
        manager.bindTabs(view, (HomeTabObjectList) result, listener);
    }

    public TabLoadListener(TopTableManager manager, View view, HomeTabObjectList tabs, int index, ProgressListener listener) {
        super();
        this.manager = manager;
        this.view = view;
        this.tabs = tabs;
        this.index = index;
        this.listener = listener;
    }
}

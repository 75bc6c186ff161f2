package zyxd.fish.live.overlay;

import android.view.View;

import com.callenia.baselibrary.bean.HomeTabObjectList;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;

/**
 * Result of the home tab-list request, under the name the find tab uses: binds the tabs the
 * server sent, or the cached ones when the request fails (TabLoadListener does the work).
 */
public final class TopTableLoadCallback implements DetailedResultListener {
    private final TabLoadListener listener;

    public TopTableLoadCallback(TopTableManager manager, View view, HomeTabObjectList tabs, int index, ProgressListener progressListener) {
        this.listener = new TabLoadListener(manager, view, tabs, index, progressListener);
    }

    @Override
    public void onSuccess(Object data, String msg, int responseType, int requestType) {
        listener.onSuccess(data, msg, responseType, requestType);
    }

    @Override
    public void onFail(String msg, int code, int requestType) {
        listener.onFail(msg, code, requestType);
    }
}

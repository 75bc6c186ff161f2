/*
 * Handles the pull-up load-more gesture for the fragment. It ends the footer animation, logs the
 * current and total page, then fetches another page or marks the list as exhausted. The shared
 * LoadMoreState records which branch ran.
 */
package zyxd.fish.live.ui.home;

import com.callenia.baselibrary.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;
import fish.live.utils.LoadMoreState;

final class LoadMoreListener implements OnLoadMoreListener {
    final DynamicFragment dynamicFragment;
    final LoadMoreState loadMoreState;

    LoadMoreListener(DynamicFragment dynamicFragment, LoadMoreState loadMoreState) {
        this.dynamicFragment = dynamicFragment;
        this.loadMoreState = loadMoreState;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "it");
        // The footer animation ends after 500 ms whether or not the fetch below has returned.
        refreshLayout.finishLoadMore(500);
        // Loading is set false here, the opposite of the refresh path, which sets it true before
        // reloading.
        DynamicFragment.setLoading(this.dynamicFragment, false);
        StringBuilder sb = new StringBuilder();
        sb.append("当前下拉的页码数:");
        sb.append(DynamicFragment.getPage(this.dynamicFragment));
        sb.append(" 总页码：");
        sb.append(DynamicFragment.getTotalPages(this.dynamicFragment));
        LogUtil.d(sb.toString());
        // The comparison is inclusive: page 3 of 3 still fetches, and only page 4 of 3 stops.
        if (DynamicFragment.getPage(this.dynamicFragment) <= DynamicFragment.getTotalPages(this.dynamicFragment)) {
            DynamicFragment.reloadData(this.dynamicFragment);
            this.loadMoreState.setNoMore(false);
            return;
        }
        DynamicFragment.markNoMoreData(this.dynamicFragment);
        this.loadMoreState.setNoMore(true);
        LogUtil.d("首页数据 没有更多了");
    }
}

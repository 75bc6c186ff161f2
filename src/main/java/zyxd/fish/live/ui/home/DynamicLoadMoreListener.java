/*
 * Handles the pull-up gesture of the refresh layout. While the fragment's page counter has not
 * passed its total page count, it requests another page. Otherwise it puts the shared footer into
 * its no-more state.
 */
package zyxd.fish.live.ui.home;

import com.callenia.baselibrary.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fish.live.utils.LoadMoreFooter;

final class DynamicLoadMoreListener implements OnLoadMoreListener {
    final DynamicSquareFragment fragment;
    final LoadMoreFooter footer;

    DynamicLoadMoreListener(DynamicSquareFragment dynamicSquareFragment, LoadMoreFooter loadMoreFooter) {
        this.fragment = dynamicSquareFragment;
        this.footer = loadMoreFooter;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Finishing is scheduled first, with a 500 ms delay, so the footer closes whether or not a
        // request goes out below.
        refreshLayout.finishLoadMore(500);
        DynamicSquareFragment.setLoadingMore(fragment, false);
        LogUtil.d("\u5f53\u524d\u4e0b\u62c9\u7684\u9875\u7801\u6570:" + DynamicSquareFragment.getPage(fragment) + " \u603b\u9875\u7801\uff1a"
                + DynamicSquareFragment.getTotalPages(fragment));
        // Example: with totalPages 3, a page of 3 still loads and clears the no-more state, while
        // a page of 4 sets it.
        if (DynamicSquareFragment.getPage(fragment) <= DynamicSquareFragment.getTotalPages(fragment)) {
            fragment.loadData();
            footer.setNoMore(false);
            return;
        }
        footer.setNoMore(true);
        LogUtil.d("\u9996\u9875\u6570\u636e \u6ca1\u6709\u66f4\u591a\u4e86");
    }
}

/*
 * Handles the pull-down gesture. It resets the fragment's page counter to 1, sets loadingMore,
 * asks the fragment to load again and closes the header after 1000 ms.
 */
package zyxd.fish.live.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class DynamicRefreshListener implements OnRefreshListener {
    final DynamicSquareFragment fragment;

    DynamicRefreshListener(DynamicSquareFragment dynamicSquareFragment) {
        this.fragment = dynamicSquareFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        DynamicSquareFragment.resetPage(fragment);
        DynamicSquareFragment.setLoadingMore(fragment, true);
        fragment.loadData();
        refreshLayout.finishRefresh(1000);
    }
}

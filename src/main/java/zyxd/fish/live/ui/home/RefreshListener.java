/*
 * Handles pull-to-refresh by resetting the fragment's page, setting its loading flag and reloading
 * its data.
 */
package zyxd.fish.live.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;

final class RefreshListener implements OnRefreshListener {
    final DynamicFragment dynamicFragment;

    RefreshListener(DynamicFragment dynamicFragment) {
        this.dynamicFragment = dynamicFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "it");
        DynamicFragment.resetPage(this.dynamicFragment);
        // Loading is set true, the opposite of the load-more path.
        DynamicFragment.setLoading(this.dynamicFragment, true);
        DynamicFragment.reloadData(this.dynamicFragment);
        // The refresh animation ends after 1000 ms regardless of when the reload returns.
        refreshLayout.finishRefresh(1000);
    }
}

package zyxd.fish.live.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restarts the list from page 1. The indicator closes after 1000 ms regardless of when the reply
 * arrives.
 */
final class RefreshListener implements OnRefreshListener {
    final DynamicFragment this$0;

    RefreshListener(DynamicFragment dynamicSquareFragment2) {
        this.this$0 = dynamicSquareFragment2;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "it");
        DynamicFragment.resetPage(this.this$0);
        DynamicFragment.setLoading(this.this$0, true);
        DynamicFragment.reloadData(this.this$0);
        refreshLayout.finishRefresh(1000);
    }
}

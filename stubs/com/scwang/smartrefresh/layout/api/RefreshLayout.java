// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
// refresh layout as its headers, footers and listeners see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {

    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Colour resources handed to the header and footer: background first, then accent. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}

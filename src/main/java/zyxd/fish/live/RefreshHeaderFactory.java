/*
 * Supplies the default pull-to-refresh header for SmartRefreshLayout. App's static initializer
 * registers it, and it is called for each layout that has no header of its own.
 */
package zyxd.fish.live;

import android.content.Context;

import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

final class RefreshHeaderFactory implements DefaultRefreshHeaderCreator {
    public static final RefreshHeaderFactory INSTANCE = new RefreshHeaderFactory();

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Sets the layout's primary colour to white, then returns a BezierCircleHeader for that
        // context.
        layout.setPrimaryColorsId(new int[]{R.color.white});
        return new BezierCircleHeader(context);
    }
}

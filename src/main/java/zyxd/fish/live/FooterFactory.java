/*
 * Supplies the default footer for SmartRefreshLayout. App's static initializer registers it, and
 * SmartRefreshLayout calls createRefreshFooter for each layout that has no footer of its own.
 */
package zyxd.fish.live;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

final class FooterFactory implements DefaultRefreshFooterCreator {
    public static final FooterFactory INSTANCE = new FooterFactory();

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Sets the layout's primary colour to white before returning a plain ClassicsFooter.
        layout.setPrimaryColorsId(new int[]{R.color.white});
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        return classicsFooter;
    }
}

package zyxd.fish.live;

import android.content.Context;

import com.scwang.smartrefresh.header.a_2;
import com.scwang.smartrefresh.layout.a.b_2;
import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.i;

/**
 * Default header for every SmartRefreshLayout; gives the layout the white colour resource before
 * creating the header.
 */
final class RefreshHeaderFactory implements b_2 {
    public static final RefreshHeaderFactory INSTANCE = new RefreshHeaderFactory();

    @Override
    public final f_2 a(Context context, i layout) {
        layout.a(new int[]{R.color.white});
        return new a_2(context);
    }
}

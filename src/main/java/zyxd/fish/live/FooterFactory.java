package zyxd.fish.live;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Default footer for every SmartRefreshLayout; hands the layout the white colour resource and
 * returns a new ClassicsFooter.
 */
final class FooterFactory implements a_2 {
    public static final FooterFactory INSTANCE = new FooterFactory();

    @Override
    public final e_2 a(Context context, i layout) {
        layout.a(new int[]{R.color.white});
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        return classicsFooter;
    }
}

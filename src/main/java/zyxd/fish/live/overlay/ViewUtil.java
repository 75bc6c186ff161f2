/*
 * Sets the height on the LinearLayout params of the view found by id; other params types make the
 * cast throw.
 */
package zyxd.fish.live.overlay;

import android.view.View;
import android.widget.LinearLayout;

public final class ViewUtil {

    public static void setViewHeight(View itemView, int id, int height) {
        View view = itemView.findViewById(id);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
    }
}

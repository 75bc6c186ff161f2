/*
 * Posted by loadGifts to make the floating-screen bar visible, but only while
 * ScreenBannerData.getData returns a non-null value.
 */
package zyxd.fish.live.overlay;

import android.view.View;
import android.widget.HorizontalScrollView;

import zyxd.fish.live.banner.ScreenBannerData;

final class ShowRunnable implements Runnable {
    final HorizontalScrollView view;

    ShowRunnable(HorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (ScreenBannerData.getData() != null) { // 有数据时显示
            view.setVisibility(View.VISIBLE);
        }
    }
}

package zyxd.fish.live.overlay;

import android.widget.HorizontalScrollView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.banner.ScreenBannerData;

/**
 * One-shot task. Each run scrolls 30 px and schedules the next run on a fresh Timer, 100 ms later
 * or 3000 ms later at a pause.
 */
final class ScrollTask extends java.util.TimerTask {
    final HorizontalScrollView view;
    final int step;
    final int widthPx;
    final int interval;

    ScrollTask(HorizontalScrollView view, int widthPx, int interval) {
        this.view = view;
        step = 30;
        this.widthPx = widthPx;
        this.interval = interval;
    }

    @Override
    public void run() {
        // The Timer fires on its own thread; the view is scrolled on the main thread.
        if (!AppUtils.isUiThread()) {
            ZyBaseAgent.HANDLER.post(this);
            return;
        }
        final int scrollX;
        try {
            view.scrollBy(step, 0);
            scrollX = view.getScrollX();
        } catch (Exception e) {
            e.printStackTrace();
            ScreenGiftScroller.stopScroll(view);
            return;
        }
        LogUtil.d("飘屏定时器scrollX:" + scrollX + " currentX:" + ScreenGiftScroller.currentX + " " + ScreenGiftScroller.loopCount);
        // A scroll that did not move is retried in 100 ms without advancing currentX.
        if (scrollX == 0) {
            ScreenGiftScroller.cancelTimer();
            ScreenGiftScroller.startTimer(view, widthPx, 100);
            return;
        }
        // After scrolling stops at the end, currentX keeps growing by 30. Clamped at 3000,
        // currentX goes 3000, 3030, 3060, and 3060 > 3030 ends the bar.
        if (ScreenGiftScroller.currentX > scrollX + step) {
            LogUtil.d("飘屏结束");
            ScreenGiftScroller.scrolling = false;
            ScreenGiftScroller.stopScroll(view);
            ScreenBannerData.clearItems();
            // The next batch is read from its first item on.
            ScreenBannerData.showItem(0);
            return;
        }
        ScreenGiftScroller.currentX = ScreenGiftScroller.currentX + step;
        LogUtil.d("飘屏滚动距离：" + ScreenGiftScroller.currentX + "_" + scrollX);
        // The bar pauses on the first tick at or past each multiple of interval, where an item
        // rests. The paused flag makes the tick after a pause always move on, even if scrollX stays
        // there.
        if (!ScreenGiftScroller.paused && scrollX >= interval && scrollX % interval < step) {
            ScreenGiftScroller.paused = true;
            LogUtil.d("飘屏滑动暂停:" + widthPx);
            ScreenGiftScroller.cancelTimer();
            ScreenGiftScroller.loopCount++;
            // 显示当前项
            ScreenBannerData.showItem(ScreenGiftScroller.loopCount);
            ScreenGiftScroller.startTimer(view, widthPx, 3000);
        } else {
            ScreenGiftScroller.paused = false;
            ScreenGiftScroller.cancelTimer();
            ScreenBannerData.markAdvanced();
            ScreenGiftScroller.startTimer(view, widthPx, 100);
        }
    }
}

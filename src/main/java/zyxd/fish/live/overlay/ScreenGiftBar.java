/*
 * Shows a horizontal floating banner of gift and action items from ScreenBannerData and
 * auto-scrolls it. Each tick is a one-shot TimerTask on a new Timer that re-posts itself to the
 * main thread, scrolls scrollStep pixels, and schedules the next tick. Ticks run 100 ms apart,
 * with a 3000 ms pause at each item boundary. When the view stops moving at the end, the round
 * ends: the bar is hidden and the data is cleared. All state is static and shared between
 * showScreenGifts, the tasks and hideScrollView. Every reschedule cancels the current timer first.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.ScreenBannerData;
import fish.live.utils.AppHelper2;

public final class ScreenGiftBar {

    /**
     * True from a successful load until the round ends, hideScrollView or resetScrolling. While
     * set, showScreenGifts ignores new loads.
     */
    private static boolean scrolling;

    // 最后一次自动滚动时的滚动条位置
    private static int currentScrollX;

    /**
     * Holds a fresh Timer for each single tick. scheduleScroll replaces it and cancelScrollTimer
     * releases it.
     */
    private static Timer scrollTimer;

    /**
     * Alternates so that the tick after a pause never pauses again, even if it still meets the
     * boundary test.
     */
    private static boolean scrollPaused;

    /**
     * Pixels moved per tick; with 100 ms delays that is about 300 px per second.
     */
    private static int scrollStep = 30;

    /**
     * Index passed to ScreenBannerData.showItem; it is raised at each pause and reset to 0 for
     * each new round.
     */
    private static int scrollCount;


    /**
     * Returning true consumes every touch, so the user cannot drag the bar.
     */
    private static boolean onScrollTouch(View v, MotionEvent event) {
        // 屏蔽onTouch事件
        return true;
    }


    private static TimerTask createScrollTask(HorizontalScrollView scrollView, int widthPx) {

        // Item n rests at n × widthPx. Steps of scrollStep land there only when the width is a
        // multiple of the step, so the bar pauses on the first tick at or past that spot.
        int currentWidth = widthPx;
        return new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own thread; the view is scrolled on the main thread.
                if (!AppUtils.isUiThread()) {
                    // The same task object is posted, so run executes again on the main thread and
                    // passes this check.
                    ZyBaseAgent.HANDLER.post(this);
                    return;
                }
                int currentX;
                try {
                    // 开始自动滚动
                    scrollView.scrollBy(scrollStep, 0);    // 横向滚动，每次滚动scrollStep个像素
                    // The position is read after scrollBy, which stops at the end of the content,
                    // so it stops growing once the last item is reached.
                    currentX = scrollView.getScrollX();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideScrollView(scrollView);
                    return;
                }
                LogUtil.d(""+currentX+" currentX:"+currentScrollX+" "+scrollCount);
                // A position of 0 means the view did not move. The tick is retried in 100 ms
                // without touching the counters.
                if (currentX == 0) {
                    cancelScrollTimer();
                    scheduleScroll(scrollView, widthPx, 100);
                    return;
                }
                // currentScrollX keeps growing by the step while the clamped position stays put.
                // For example, with the view stuck at 2000, the counter reaching 2040 exceeds 2030
                // and ends the round.
                boolean complete = currentScrollX > currentX + scrollStep;// 意味着已经完成一轮滚动
                if (complete) {
                    LogUtil.d("");
                    // 一轮滚动结束
                    scrolling = false;
                    hideScrollView(scrollView);
                    // Clearing the items and then showing index 0 leaves the next batch to start
                    // from its first item.
                    ScreenBannerData.clearItems();
                    // The next batch is read from its first item on.
                    ScreenBannerData.showItem(0);
                    return;
                }
                currentScrollX += scrollStep;
                LogUtil.d("飘屏滚动距离："+currentScrollX+"_"+currentX);
                // With a width of 1080 the tick at 1080 pauses exactly; with a width of 1000 the
                // ticks go 990 then 1020, and 1020 % 1000 = 20 < 30 pauses.
                boolean canSwitchItem = (currentX >= currentWidth && currentX % currentWidth < scrollStep) ? true : false;
                // A pause moves to the next item and waits 3000 ms. Any other tick clears the
                // pause flag, calls markAdvanced and waits 100 ms.
                if (!scrollPaused && canSwitchItem) {
                    // 下一个
                    scrollPaused = true;
                    LogUtil.d("飘屏滑动暂停:" + widthPx);
                    cancelScrollTimer();
                    scrollCount++;
                    ScreenBannerData.showItem(scrollCount);
                    scheduleScroll(scrollView, widthPx, 3000);
                } else {
                    scrollPaused = false;
                    cancelScrollTimer();
                    ScreenBannerData.markAdvanced();
                    scheduleScroll(scrollView, widthPx, 100);
                }
            }
        };
    }

    /**
     * Purge, cancel and null make repeated calls harmless; every reschedule calls this first.
     */
    public static void cancelScrollTimer() {
        if (scrollTimer != null) {
            scrollTimer.purge();
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    public static void showScreenGifts(Activity activity, HorizontalScrollView scrollView) {
        LogUtil.d("飘屏开始加载：false");
        // A load during a running round, or with no view, is ignored. Null or empty data only
        // stops the timer.
        if (scrolling) {
            LogUtil.d("飘屏scrollView 正在滚的动");
            return;
        }

        if (scrollView == null) {
            LogUtil.d("飘屏scrollView null:");
            return;
        }
        List<TvResInfoItem> chatDatas = ScreenBannerData.getChatData();
        if (chatDatas != null && chatDatas.size() > 0) {
            LogUtil.d("飘屏开始加载："+chatDatas.size());
            scrolling = true;
            // 显示横向滚动条
            if (scrollView != null)
                ZyBaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility is set on the main thread and only when
                        // ScreenBannerData.getData is non-null.
                        if (ScreenBannerData.getData() != null) scrollView.setVisibility(View.VISIBLE);
                    }
                });
            scrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
            LinearLayout gLinearLayout = (LinearLayout) scrollView.findViewById(R.id.screenContent);
            // The content is rebuilt from scratch on every load.
            gLinearLayout.removeAllViews();
            int widthPx = AppUtils.getWidthPx(activity);
            int height = AppHelper2.dpToPx(activity, 52.0F);
            // 控制滚动的条的宽度
            RelativeLayout itemParent = new RelativeLayout(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            lp.width = widthPx;
            lp.height = height;
            itemParent.setLayoutParams(lp);
            itemParent.setLayoutParams(lp);
            gLinearLayout.addView(itemParent);
            for (TvResInfoItem item : chatDatas) {
                View giftView = LayoutInflater.from(activity).inflate(R.layout.screen_gift_view, null);
                LinearLayout gParent = (LinearLayout) giftView.findViewById(R.id.screenGiftParent);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp2.width = widthPx;
                lp2.height = height;
                lp2.gravity = Gravity.CENTER_HORIZONTAL;
                gParent.setLayoutParams(lp2);
                gParent.setLayoutParams(lp2);
                gLinearLayout.addView(gParent);
                ImageView gGiftUserIconIv = (ImageView) giftView.findViewById(R.id.screenGiftUserIcon);
                ImageView gGiftIconIv = (ImageView) giftView.findViewById(R.id.screenGiftIcon);
                // Color.alpha(0) is 0, and a resource id of 0 clears the background.
                gGiftIconIv.setBackgroundResource(Color.alpha(0));
                final TextView gSenderNameTv = (TextView) giftView.findViewById(R.id.screenGiftSenderName);
                final TextView gReceiverNameTv = (TextView) giftView.findViewById(R.id.screenGiftReceiverName);
                final TextView gSenderTxtTv = (TextView) giftView.findViewById(R.id.screenGiftSenderTxt);
                final TextView gGiftNameTv = (TextView) giftView.findViewById(R.id.screenGiftName);
                final TextView gSubTitleTv = (TextView) giftView.findViewById(R.id.screenGiftSubTitle);
                final ImageView gGiftBgIv = (ImageView) giftView.findViewById(R.id.screenGiftBgIcon);
                gSenderNameTv.setText(AppUtils.splitDate(item.getS1(), 3));
                gReceiverNameTv.setText(AppUtils.splitDate(item.getS3(), 3));

                gSenderTxtTv.setText(" " + item.getS2() + " ");
                gSubTitleTv.setText(item.getSubtitle());
                // Type 1 is a gift with a visible receiver, S4 as its name and the gift
                // background. Any other type hides the receiver and shows S3 as the name on the
                // action background.
                if (item.getType() == 1) {
                    gReceiverNameTv.setVisibility(View.VISIBLE);
                    gGiftNameTv.setText(" " + item.getS4());
                    gGiftBgIv.setBackgroundResource(R.mipmap.bg_screen_gift);
                } else {
                    gReceiverNameTv.setVisibility(View.GONE);
                    gGiftNameTv.setText(" " + item.getS3());
                    gGiftBgIv.setBackgroundResource(R.mipmap.bg_screen_action);
                }
                // Each item opens its own URL on click; see onGiftItemClick.
                giftView.setOnClickListener(v -> onGiftItemClick(item, activity, v));
                GlideUtil.loadRoundIv(activity, gGiftUserIconIv, item.getIcon1());
                GlideUtil.loadRoundIv(activity, gGiftIconIv, item.getIcon2());
            }
            // The old timer is stopped before the counters reset, so no earlier tick runs against
            // the new round.
            cancelScrollTimer();
            // A new round starts at the left, with its counters at zero.
            currentScrollX = 0;
            scrollCount = 0;
            scrollView.scrollTo(0, 0);
            LogUtil.d("飘屏currentX:"+currentScrollX);
            // Item 0 is reported before the first tick, 100 ms later.
            ScreenBannerData.showItem(scrollCount);
            scheduleScroll(scrollView, widthPx, 100);
        } else {
            cancelScrollTimer();
            LogUtil.d("飘屏data null");
        }
    }

    /**
     * Stops the ticks and clears the guard at once; only the visibility change is posted to the
     * main thread.
     */
    public static void hideScrollView(HorizontalScrollView scrollView) {
        cancelScrollTimer();
        scrolling = false;
        if (scrollView != null)
            ZyBaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Each tick runs on a new Timer thread. Every caller cancels the previous timer before calling
     * this, so only one timer is live.
     */
    private static void scheduleScroll(HorizontalScrollView scrollView, int widthPx, long delay) {
        scrollTimer = null;
        Timer tempTimer = new Timer();
        scrollTimer = tempTimer;
        scrollTimer.schedule(createScrollTask(scrollView, widthPx), delay);
    }

    private static void onGiftItemClick(TvResInfoItem item, Activity activity, View v) {
        // Items without a URL ignore clicks. Otherwise a stat event is recorded and the page opens
        // on ZyBaseAgent's activity rather than the one passed in.
        if (TextUtils.isEmpty(item.getUrl())) return;
        AppHelper2.recordStatEvent(activity, "click_FloatingScreen");
        AppHelper2.openWebPage(ZyBaseAgent.getActivity(), item.getUrl(), "");
    }

    public static void resetScrolling(){
        // Clears only the guard; the timer and the bar's visibility are left unchanged.
        scrolling = false;
    }
}

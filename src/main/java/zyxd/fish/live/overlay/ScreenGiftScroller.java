/*
 * Builds a floating-screen bar of items, each one screen wide, behind a blank leading screen
 * inside a HorizontalScrollView. A java.util.Timer then drives it. Each ScrollTask tick scrolls 30
 * px, then schedules the next tick after 100 ms. At each multiple of the screen width it waits
 * 3000 ms instead and raises loopCount for ScreenBannerData.showItem. A round ends when the
 * requested distance runs more than a step past the real scroll position, which means the bar can
 * move no further; stopScroll then hides it. ScrollTask reads and writes the static scrolling,
 * currentX, loopCount, paused and scrollTimer fields, so loadGifts resets them before a new round.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import zyxd.fish.live.R;
import zyxd.fish.live.banner.ScreenBannerData;
import fish.live.utils.AppHelper;

public final class ScreenGiftScroller {
    /**
     * Each Timer runs one task once, since it is scheduled with a delay and no period. Every tick
     * cancels it and creates a new one.
     */
    private static Timer scrollTimer; // 滚动定时器

    private static java.util.TimerTask createScrollTask(HorizontalScrollView scrollView, int viewWidth) {
        // Becomes ScrollTask's pause interval: item n rests at n × width. With 30 px steps, width
        // 1080 pauses at 1080, 2160, ... and width 1000 at 1020, 2010, 3000, ...
        int dotX = viewWidth;
        return new ScrollTask(scrollView, viewWidth, dotX);
    }

    /**
     * This state is written both here and by ScrollTask, on the main thread. currentX sums the
     * requested scroll, and loopCount is the index passed to showItem.
     */
    static boolean scrolling;
    static int currentX;
    static int loopCount;
    static boolean paused;

    /**
     * A null field means there is nothing to cancel. Setting it back to null lets startTimer
     * create a fresh Timer. Any exception is printed.
     */
    public static void cancelTimer() {
        try {
            if (scrollTimer != null) {
                scrollTimer.purge();
                scrollTimer.cancel();
                scrollTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A first load always cancels the timer and reads getData. A later load is dropped while a
     * round is still scrolling; otherwise it reads getChatData.
     */
    public static void loadGifts(Activity activity, HorizontalScrollView scrollView, boolean isFirst) {
        LogUtil.d("飘屏开始加载：" + isFirst);
        ScreenGiftBar.resetScrolling();
        if (!isFirst && scrolling) {  // 避免重复加载
            LogUtil.d("飘屏正在滚动中");
            return;
        }
        if (scrollView == null) {
            LogUtil.d("飘屏scrollView null");
            return;
        }
        List<TvResInfoItem> list;
        if (isFirst) {
            try {
                cancelTimer();
                // The counters and scroll position return to 0, so the pause test in ScrollTask
                // counts item positions from the left edge again.
                currentX = 0;
                loopCount = 0;
                scrollView.scrollTo(0, 0);
                list = ScreenBannerData.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // A later load starts its round from the left as well, on the items getChatData gives.
            currentX = 0;
            loopCount = 0;
            scrollView.scrollTo(0, 0);
            list = ScreenBannerData.getChatData();
        }
        // A null or empty list cancels the timer and leaves the bar's content and visibility as
        // they were.
        if (list != null && list.size() > 0) { // 显示
            // 开始第一次显示
            LogUtil.d("飘屏开始加载：" + list.size());
            scrolling = true;
            if (scrollView != null) {
                // Visibility is changed through the handler, and ShowRunnable shows the bar only
                // when getData is non-null.
                ZyBaseAgent.HANDLER.post(new ShowRunnable(scrollView));
            }
            scrollView.setOnTouchListener((v, event) -> true);// 拦截触摸，禁止手动滚动
            LinearLayout container = scrollView.findViewById(R.id.screenContent);
            container.removeAllViews(); // 清空旧内容
            int totalWidth = AppUtils.getWidthPx(activity);
            int viewHeight = AppHelper.dpToPx(activity, 52.0F);

            // A blank leading screen keeps the bar empty at scrollX 0. With a width of 1080, the
            // first item lies fully in view at scrollX 1080, which is the first pause.
            RelativeLayout subLayout0 = new RelativeLayout(activity); // 最外层的布局
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
            layoutParams0.width = totalWidth; // 设置宽度 = 控件宽度 = 屏幕宽度
            layoutParams0.height = viewHeight;
            subLayout0.setLayoutParams(layoutParams0);
            subLayout0.setLayoutParams(layoutParams0);
            container.addView(subLayout0);
            for (final TvResInfoItem item : list) {
                //加载最外层布局，其内部view特征基本一致
                final View lookView = LayoutInflater.from(activity).inflate(R.layout.screen_gift_view, null);
                LinearLayout subLayout = lookView.findViewById(R.id.screenGiftParent); // 最外层的布局
                // Each item is one screen wide and 52 dp high, so item n starts n screen widths
                // from the left, counting the blank screen as 0.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = totalWidth; // 设置宽度 = 控件宽度 = 屏幕宽度
                layoutParams.height = viewHeight;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL; // 居中显示
                subLayout.setLayoutParams(layoutParams);
                subLayout.setLayoutParams(layoutParams);
                container.addView(subLayout);

                ImageView userIcon = lookView.findViewById(R.id.screenGiftUserIcon); // 有的是用户头像
                ImageView bgIcon = lookView.findViewById(R.id.screenGiftIcon); // 礼物图标
                bgIcon.setBackgroundResource(Color.alpha(0));
                TextView senderTv = lookView.findViewById(R.id.screenGiftSenderName); // 送礼人
                TextView receiverTv = lookView.findViewById(R.id.screenGiftReceiverName); // 收礼人
                TextView txtTv = lookView.findViewById(R.id.screenGiftSenderTxt); // 文本
                TextView nameTv = lookView.findViewById(R.id.screenGiftName); // 礼物名
                TextView subTv = lookView.findViewById(R.id.screenGiftSubTitle); // 副标题
                ImageView bg = lookView.findViewById(R.id.screenGiftBgIcon);

                senderTv.setText(AppUtils.splitDate(item.getS1(), 3)); // 送礼人
                receiverTv.setText(AppUtils.splitDate(item.getS3(), 3)); // 收礼人

                txtTv.setText(" " + item.getS2() + " "); // 文本
                subTv.setText(item.getSubtitle()); // 副标题

                // Type 1 shows the receiver, uses S4 as the gift name and the gift background.
                // Every other type hides the receiver, uses S3 as the name and the action
                // background.
                if (item.getType() == 1) {
                    receiverTv.setVisibility(View.VISIBLE);
                    nameTv.setText(" " + item.getS4()); // 礼物名
                    int resId = R.mipmap.bg_screen_gift;
                    bg.setBackgroundResource(resId);
                } else {
                    receiverTv.setVisibility(View.GONE);
                    nameTv.setText(" " + item.getS3()); // 礼物名
                    int resId = R.mipmap.bg_screen_action;
                    bg.setBackgroundResource(resId);
                }
                GlideUtil.loadRoundIv(activity, userIcon, item.getIcon1()); // 送礼人头像
                GlideUtil.loadRoundIv(activity, bgIcon, item.getIcon2()); // 礼物图标
                // 点击事件
                lookView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        AppHelper.recordStatEvent(activity, "click_FloatingScreen");
                        AppHelper.openWebPageWithUserId(ZyBaseAgent.getActivity(), item.getUrl(), "活动");
                    }
                });
            }
            // 滚动
            cancelTimer();
            LogUtil.d("飘屏currentX:" + currentX);
            // 显示当前项
            ScreenBannerData.showItem(loopCount);
            // The first tick runs 100 ms after the bar is built.
            startTimer(scrollView, totalWidth, 100);
        } else {
            cancelTimer();
            LogUtil.d("飘屏data null");
        }
    }

    /**
     * 停止滚动
     */
    /** The home screen's name for loadGifts. */
    public static void start(Activity activity, HorizontalScrollView scrollView, boolean isFirst) {
        loadGifts(activity, scrollView, isFirst);
    }

    /** The home screen's name for stopScroll. */
    public static void stop(HorizontalScrollView scrollView) {
        stopScroll(scrollView);
    }

    /**
     * Setting scrolling to false lets the next loadGifts that is not a first load go ahead.
     */
    public static void stopScroll(HorizontalScrollView scrollView) {
        cancelTimer();
        scrolling = false;
        // The visibility change is posted to the main handler.
        if (scrollView != null) {
            // 隐藏飘屏
            ZyBaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 延时发送消息，执行定时任务
     *
     * @param time 延时时间
     */
    static void startTimer(HorizontalScrollView scrollView, int widthPx, long time) {
        // The old field is simply replaced here, so callers run cancelTimer first. Each call makes
        // a new Timer and schedules one ScrollTask after time ms.
        try {
            scrollTimer = null;
            scrollTimer = new Timer();
            java.util.TimerTask task = createScrollTask(scrollView, widthPx);
            scrollTimer.schedule(task, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

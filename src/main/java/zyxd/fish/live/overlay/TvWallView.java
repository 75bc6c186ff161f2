package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import zyxd.fish.live.banner.TvWallData;

/**
 * The TV wall of the home tab: one notice line at a time from TvWallData, each shown for its ttl
 * (5 s when it has none), in the banner parent of the current home list. show() also asks
 * TvWallData for fresh notices (it keeps its own 300 s throttle).
 */
public final class TvWallView {
    private static TvWallView instance;
    private static boolean running;

    /** Seconds the current notice has been on. */
    public int countdown;
    /** When the wall was last paused, 0 while it runs. */
    public long pauseTime;
    /** Index of the current notice in TvWallData.getMessages(). */
    public int currentIndex;

    private WeakReference<ViewGroup> parentRef;
    private WeakReference<TextView> textRef;
    private int bannerType = -1;
    private final Runnable tick = this::onTick;

    private TvWallView() {
    }

    public static TvWallView getInstance() {
        if (instance == null) {
            synchronized (TvWallView.class) {
                if (instance == null) {
                    instance = new TvWallView();
                }
            }
        }
        return instance;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Shows the wall in parent, or in the last parent when parent is null. bannerType is the home
     * list's type (1 hot, 2 nearby, 3 new); -1 keeps the last one.
     */
    public void show(View parent, int bannerType) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            ViewGroup old = parentRef != null ? parentRef.get() : null;
            if (old != group) {
                parentRef = new WeakReference<>(group);
                textRef = null;
            }
        }
        if (bannerType != -1) {
            this.bannerType = bannerType;
        }
        Activity activity = ZyBaseAgent.getActivity();
        if (activity != null) {
            TvWallData.fetchMessages(activity);
        }
        if (running) {
            return;
        }
        running = true;
        pauseTime = 0L;
        ZyBaseAgent.HANDLER.removeCallbacks(tick);
        ZyBaseAgent.HANDLER.post(tick);
    }

    public void pause() {
        ZyBaseAgent.HANDLER.removeCallbacks(tick);
        if (running) {
            pauseTime = System.currentTimeMillis();
        }
        running = false;
    }

    private void onTick() {
        if (!running) {
            return;
        }
        List<TvResInfoItem> messages = TvWallData.getMessages();
        TextView textView = getTextView();
        if (messages.isEmpty() || textView == null) {
            // Nothing to show: the wall stops until the next show().
            running = false;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
        if (currentIndex >= messages.size()) {
            currentIndex = 0;
        }
        TvResInfoItem item = messages.get(currentIndex);
        if (countdown == 0) {
            textView.setText(textOf(item));
            textView.setVisibility(View.VISIBLE);
            LogUtil.d("电视墙显示：" + currentIndex + " 类型:" + bannerType);
        }
        countdown++;
        int ttl = item.getTtl() > 0 ? item.getTtl() : 5;
        if (countdown >= ttl) {
            countdown = 0;
            currentIndex = (currentIndex + 1) % messages.size();
        }
        ZyBaseAgent.HANDLER.postDelayed(tick, 1000L);
    }

    private static String textOf(TvResInfoItem item) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{item.getS1(), item.getS2(), item.getS3(), item.getS4()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(part);
            }
        }
        return text.toString();
    }

    private TextView getTextView() {
        TextView textView = textRef != null ? textRef.get() : null;
        if (textView != null) {
            return textView;
        }
        ViewGroup parent = parentRef != null ? parentRef.get() : null;
        if (parent == null) {
            return null;
        }
        textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#99000000"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textRef = new WeakReference<>(textView);
        return textView;
    }
}

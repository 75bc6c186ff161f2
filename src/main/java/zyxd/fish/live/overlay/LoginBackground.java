/*
 * Drives an endless up-and-down auto scroll of a ScrollView holding the login background image,
 * moving 2 px every 10 ms on the shared ZyBaseAgent.HANDLER. startAutoScroll resets all static
 * state through recycleBackground, installs the image and a touch blocker, then starts a runnable
 * that reposts itself. recycleBackground stops that loop and, one second later, drops the image
 * only if LoginActivity is no longer in front. The image is held weakly, so a finished page can
 * still be collected.
 */
package zyxd.fish.live.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;

public final class LoginBackground {

    private static WeakReference<ImageView> backgroundRef;
    private static int scrollOffset = 0;
    private static boolean scrollingDown = true; // true=向下滚动, false=向上滚动
    private static boolean paused = false;
    private static Runnable scrollRunnable;


    public static void recycleBackground() {
        LogUtil.logLogic("回收登录背景");
        if (scrollRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        scrollOffset = 0;
        scrollingDown = true;
        // Setting paused also stops a runnable that was already dequeued, because run() returns
        // before reposting itself.
        paused = true;


        try {
            // The delayed check also runs when startAutoScroll makes this call, so it acts on
            // whatever backgroundRef holds a second later.
            ZyBaseAgent.HANDLER.postDelayed(() ->
                    clearIfLeftLogin(), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAutoScroll(ScrollView scrollView, ImageView imageView) {
        recycleBackground();
        scrollOffset = 0;
        scrollingDown = true;
        paused = false;

        if (backgroundRef != null) {
            ImageView oldView = backgroundRef.get();
            if (oldView != null) {
                oldView.setBackground(null);
            }
            backgroundRef.clear(); // 清除旧引用
            backgroundRef = null;
        }
        imageView.setBackground(null);
        imageView.setBackgroundResource(R.mipmap.login_bg2);

        // 禁止手动滑动
        scrollView.setOnTouchListener((v, event) -> blockTouch(v, event));

        backgroundRef = new WeakReference<>(imageView);

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }

                if (scrollingDown) {
                    scrollOffset += 2;
                } else {
                    scrollOffset -= 2;
                }
                // ScrollView clamps scrollTo to its range, so at the bottom getScrollY() stops
                // growing while scrollOffset keeps rising; with a 500 px range, an offset of 504
                // exceeds 500 + 2 and turns the direction upward.
                int contentHeight = scrollView.getScrollY() + 2; // 滚动到底后，滚动位置不再增加

                if (scrollingDown) {
                    if ((scrollOffset) > contentHeight) {
                        scrollingDown = false;
                    }
                } else {
                    // The direction flips once the offset drops below zero; scrollTo(0, -2) is
                    // clamped to the top.
                    if (scrollOffset < 0) {
                        scrollingDown = true;
                    }
                }
                scrollView.scrollTo(0, scrollOffset);

                ZyBaseAgent.HANDLER.postDelayed(this, 10);
            }
        };
        ZyBaseAgent.HANDLER.post(scrollRunnable);
    }

    /**
     * Consumes every touch so the user cannot drag the view by hand.
     */
    private static boolean blockTouch(View view, MotionEvent event) {
        return true;
    }


    private static void clearIfLeftLogin() {
        // 如果已经不在登录页面，回收背景图
        if (!PageManager.isPageOnFront("LoginActivity") && backgroundRef != null) {
            LogUtil.logLogic("回收登录背景1");
            ImageView oldView = backgroundRef.get();
            if (oldView != null) {
                oldView.setBackground(null);
            }
            backgroundRef.clear();
            backgroundRef = null;
        }
    }

}

/*
 * Dialog that plays an SVGA animation centered in its window while something loads. The
 * constructor sets window flags so touches outside the dialog still reach the windows behind it,
 * then calls init to inflate the layout and start the animation. close stops the animation, drops
 * the view reference and dismisses the dialog. init can be called again; it stops a running
 * animation before adding a fresh view.
 */
package com.callenia.baselibrary.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.utils.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class MyLoadView extends Dialog {
    private SVGAImageView loadingIv;

    public MyLoadView(Context ctx) {
        super(ctx, R.style.LoadingDialog);
        Window window = getWindow();
        // Returning here skips both the flags and init, so such a dialog shows no animation.
        if (null == window) {
            return;
        }
        // NOT_TOUCH_MODAL passes outside touches to windows behind; WATCH_OUTSIDE_TOUCH still
        // delivers them here as ACTION_OUTSIDE.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setCancelable(true);

        init();
    }

    public void close() {
        try {
            if (loadingIv != null) {
                loadingIv.stopAnimation(true);
            }
            // Cleared even when already null, so a later close or init starts with no view.
            loadingIv = null;
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("关闭动画异常:" + e.getMessage());
        }
    }

    public void init() {
        try {
            if (loadingIv != null && loadingIv.isAnimating()) {
                loadingIv.stopAnimation(true);
            }
            loadingIv = null;

            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent, so the root's XML layout params are not applied; the
            // centered params below replace them.
            View loadingView = inflater.inflate(R.layout.layout_star_loading, null);
            RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(layoutParams);
            // The layout must contain an SVGAImageView with this id; otherwise startAnimation
            // throws and the catch only logs it.
            loadingIv = loadingView.findViewById(R.id.myLoading);
            loadingIv.startAnimation();
            addContentView(loadingView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("加载动画异常:" + e.getMessage());
        }
    }


    /**
     * Only delegates; outside touches arrive here because of FLAG_WATCH_OUTSIDE_TOUCH.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}

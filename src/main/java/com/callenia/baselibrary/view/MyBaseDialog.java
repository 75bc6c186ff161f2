/*
 * Implements a full-screen RelativeLayout overlay that acts as a dialog inside an Activity. show
 * adds it to the Activity's content, and dismiss hands it to AppUtils.removeView. The Activity and
 * the content view are held only through weak references, and getActivity returns null once the
 * Activity is collected or finishing, so show and dismiss then do nothing. cacheContentView
 * records the content view and sizes it through setGravity, which also decides whether the content
 * consumes touches.
 */
package com.callenia.baselibrary.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;

public class MyBaseDialog extends RelativeLayout {
    private WeakReference<View> containerRef;
    private WeakReference<Activity> activityRef;
    public OnCallback callback;

    public MyBaseDialog(Activity activity) {
        this(activity, null);
    }

    public MyBaseDialog(Activity context, AttributeSet attrs) {
        super(context, attrs);
        cacheActivity(context);
    }

    private void cacheActivity(Activity activity) {
        // Any earlier reference is cleared before it is replaced, so only one Activity reference
        // is held at a time.
        if(activityRef != null){
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
    }
    public Activity getActivity(){
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                return activity;
            }
        }
        return null;
    }
    public void init(Activity activity){
    }

    /**
     * Clicking the view with id resId inside container removes the overlay through dismiss.
     */
    public void initClose(View container,int resId){
        container.findViewById(resId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnCallback {
        void back(int type, String msg, Object object);
    }

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * A new content view replaces the previous reference.
     */
    public void cacheContentView(View item) {
        if(containerRef != null){
            containerRef.clear();
            containerRef = null;
        }
        containerRef = new WeakReference<>(item);
        // Content is anchored with the ALIGN_PARENT_BOTTOM rule by default, and touches stay inside it.
        setGravity(RelativeLayout.ALIGN_PARENT_BOTTOM, false);
    }

    /**
     * This is a two-argument overload, separate from RelativeLayout's own setGravity(int). gravity
     * is used as a RelativeLayout rule on MATCH_PARENT layout params. The touch listener returns
     * !isTouchOut, so with false the content consumes every touch, and with true touches pass on
     * to other views.
     */
    public void setGravity(int gravity, final boolean isTouchOut) {
        if (containerRef != null) {
            View item = containerRef.get();
            if (item != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(gravity);
                item.setLayoutParams(params);
                item.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return !isTouchOut;
                    }
                });
            }
        }
    }

    /**
     * getActivity runs again on each call here. If the Activity finishes or is collected, the
     * overlay is never added.
     */
    public void show() {
        if(getActivity() != null){
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if(getActivity() != null){
            AppUtils.removeView(getActivity(), this, null);
        }
    }
}

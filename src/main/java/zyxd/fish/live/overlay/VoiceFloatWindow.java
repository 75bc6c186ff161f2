/*
 * Shows a small draggable overlay with the running call time. show creates the overlay once per
 * WindowManager and reuses it while its view is still referenced. setTime updates the time label,
 * and a tap reopens CallActivity or AnswerActivity. hangUp switches the icon and removes the
 * overlay a second later; dismiss drops the view, the layout parameters, the WindowManager and the
 * drag state, so the next show builds everything anew. All state is static, and views are held
 * through weak references.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import fish.live.utils.AppHelper2;

public final class VoiceFloatWindow {

    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Weak references let the views be collected; getFloatView then returns null, and show
     * inflates a new one.
     */
    private static WeakReference<View> floatViewRef;
    private static WeakReference<TextView> timeViewRef;
    /**
     * Drag state: the touchDown fields are view-local coordinates of the press, and the lastTouch
     * fields are raw screen coordinates of the latest event.
     */
    private static int touchDownX, touchDownY, lastTouchY, lastTouchX;
    private static Boolean moved = false;
    private static View.OnTouchListener touchListener;

    public static void hangUp() {
        // Flags are cleared before the one-second delay, so they already read false while the
        // hang-up icon is shown.
        Constants.isShowFloatVideo = false;
        UserConfig.INSTANCE.setWindow(false);
        if (timeViewRef != null) {
            TextView textView = timeViewRef.get();
            if (textView != null) {
                textView.setText("");
                textView.setTextColor(Color.parseColor(""));
            }
        }
        if (floatViewRef != null) {
            View floatView = floatViewRef.get();
            if (floatView != null) {
                ((ImageView) floatView.findViewById(R.id.voiceFloatIcon)).setBackgroundResource(R.mipmap.sound_huangup_ic);
                // Passing the view lets dismiss remove it even if the weak reference has been
                // cleared by then.
                ZyBaseAgent.HANDLER.postDelayed(() -> dismiss(floatView), 1000L);
            }
        }
    }

    public static void setTime(int sec) {
        if (timeViewRef != null) {
            TextView textView = timeViewRef.get();
            if (textView != null) {
                textView.setText(AppHelper2.formatDuration(sec));
            }
        }
    }

    public static void show(Activity activity, int callTime, boolean isCaller) {
        if (activity.isFinishing()) return;
        if (windowManager == null) {
            windowManager = activity.getWindowManager();
        }
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlay
            // windows; older versions use TYPE_PHONE.
            layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input and touches outside the 80
            // dp square reach the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = AppHelper2.dpToPx(activity, 80.0f);
            layoutParams.height = AppHelper2.dpToPx(activity, 80.0f);
            // With CENTER_VERTICAL gravity, layoutParams.y is an offset from the vertical centre,
            // which the drag code changes.
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        UserConfig.INSTANCE.setWindow(true);
        // A live view is reused: only its time and visibility change, and its click listener keeps
        // the activity and isCaller from when it was created.
        View existingView = getFloatView();
        if (existingView != null) {
            setTime(callTime);
            existingView.setVisibility(View.VISIBLE);
            return;
        }
        View floatView = activity.getLayoutInflater().inflate(R.layout.voice_float_view, null);
        floatViewRef = new WeakReference<>(floatView);
        TextView timeView = floatView.findViewById(R.id.voiceFloatTime);
        // Any old time label reference is dropped so setTime targets the label of the view just
        // inflated.
        if (timeViewRef != null) {
            timeViewRef.clear();
            timeViewRef = null;
        }
        timeViewRef = new WeakReference<>(timeView);
        if (windowManager != null) {
            windowManager.addView(floatView, layoutParams);
        }
        // The listener captures this floatView; dismiss sets it to null so the next show binds a
        // new one.
        if (touchListener == null && touchListener == null) {
            touchListener = (view, event) -> onFloatTouch(floatView, view, event);
        }
        floatView.setOnTouchListener(touchListener);
        setTime(callTime);
        Constants.isShowFloatVideo = true;
        floatView.setOnClickListener(view -> onFloatClick(floatView, isCaller, activity, view));
    }

    /** Removes the window, if it is showing, and forgets its state. */
    public static void dismiss() {
        dismiss(null);
    }

    private static void dismiss(View floatView) {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        touchDownX = 0;
        touchDownY = 0;
        lastTouchY = 0;
        lastTouchX = 0;
        moved = false;
        touchListener = null;
        if (windowManager != null) {
            View view = getFloatView();
            if (view != null && view != floatView) {
                windowManager.removeView(view);
            }
            // Clearing windowManager and layoutParams makes the next show take them from its own
            // activity and reset the position.
            windowManager = null;
        }
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (timeViewRef != null) {
            timeViewRef.clear();
            timeViewRef = null;
        }
        if (floatViewRef != null) {
            floatViewRef.clear();
            floatViewRef = null;
        }
    }

    private static void onFloatClick(View floatView, boolean isCaller, Activity activity, View clickedView) {
        // A drag sets moved, so the release that ends it does not open the call screen.
        if (moved) {
            return;
        }
        floatView.setVisibility(View.GONE);
        Intent intent;
        if (isCaller) {
            intent = new Intent(activity, CallActivity.class);
        } else {
            LogUtil.logLogic("启动AnswerActivity 4");
            intent = new Intent(activity, AnswerActivity.class);
        }
        activity.startActivity(intent);
    }

    // Returns true once the view has been dragged, so a drag is not treated as a click.
    private static boolean onFloatTouch(View floatView, View clickedView, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    int rawY = (int) event.getRawY();
                    // Only vertical movement is applied; for example, a raw move from y 400 to 430
                    // adds 30 to layoutParams.y and moves the window down 30 px.
                    layoutParams.y += rawY - lastTouchY;
                    if (windowManager != null && floatView != null) {
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                    lastTouchY = rawY;
                    float deltaX = x - touchDownX;
                    float deltaY = y - touchDownY;
                    // A move of 5 px or more from the press point on either axis marks the gesture
                    // as a drag.
                    if (Math.abs(deltaX) >= 5.0f || Math.abs(deltaY) >= 5.0f) {
                        moved = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning true after a drag consumes the event, so the view's own handling, including
        // the click, does not run.
        return moved;
    }

    private static View getFloatView() {
        if (floatViewRef != null) {
            return floatViewRef.get();
        }
        return null;
    }
}

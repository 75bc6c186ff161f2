/*
 * Full-screen overlay that an Activity hosts as an extra content view; it holds the Activity
 * weakly and acts only while that Activity is alive and not finishing. Tapping the background
 * either sends 0 to the inherited callback or, when there is none, removes the overlay and
 * finishes the Activity; the save button stores a bundled image and then removes the overlay.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.manager.SaveImgManager;
import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;

public final class TwoBarCodesDialog extends CallbackLayout {
    private WeakReference<Activity> activityRef;

    public TwoBarCodesDialog(AppCompatActivity activity) {
        super(activity);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);

        View view = View.inflate(activity, R.layout.dialog_two_bar_codes_view, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
        addView(view);

        ((RelativeLayout) view.findViewById(R.id.twoBarCodesBgClick)).setOnClickListener(this::onBgClick);
        ((ImageView) view.findViewById(R.id.dialog_type_Two_content)).setOnTouchListener((v, event) -> consumeTouch(v, event));
        ((TextView) view.findViewById(R.id.saveRQCode)).setOnClickListener(v-> onSaveClick(activity, v));

    }

    /**
     * With a callback set, the overlay stays up and the callback decides; only without one does a
     * tap close both the overlay and the Activity.
     */
    private void onBgClick(View view) {
        if (callback != null) {
            callback.onCallback(0);
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                detachView();
                activity.finish();
            }
        }
    }

    private void onSaveClick(AppCompatActivity activity, View view) {
        // Saves the image resource two_bar_codes_bg through SaveImgManager, which hands its result
        // to onSaveResult.
        SaveImgManager.save(activity, R.mipmap.two_bar_codes_bg, bool -> onSaveResult(bool));
    }

    /**
     * Removes the overlay whatever the save result was.
     */
    private void onSaveResult(Object o) {
        detachView();
    }

    /**
     * Returning true makes the content image consume each touch, so views behind it never handle
     * those touches.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Call only while detached, because Android refuses to add a view that already has a parent.
     */
    public final void attachView() {
        if (getActivity() != null) {
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void detachView() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), this, null);
        }
    }
}

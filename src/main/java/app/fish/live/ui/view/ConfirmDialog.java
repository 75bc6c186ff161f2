/*
 * Shows a full-size two-button dialog from an inflated layout and routes both buttons through the
 * callback inherited from CallbackLayout: cancel reports 0 and confirm reports 1. Without a
 * callback, cancel removes the dialog and finishes the host activity, while confirm only removes
 * the dialog. The activity is held weakly, and getActivity yields null once it is collected or
 * finishing, which turns removal into a no-op.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;
import fish.live.utils.ShapeUtil;

/**
 * 带取消、确定按钮的弹窗
 */
public final class ConfirmDialog extends CallbackLayout {

    /**
     * Weak handle on the host activity, read only through getActivity.
     */
    private WeakReference<Activity> activityRef;

    public ConfirmDialog(Activity context) {
        super(context);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        this.activityRef = new WeakReference<>(context);
        View mOneView = inflate(context, R.layout.dialog_type_one_view, null);
        RelativeLayout.LayoutParams para5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        para5.addRule(RelativeLayout.CENTER_IN_PARENT);
        mOneView.setLayoutParams(para5);
        addView(mOneView);
        // 取消
        TextView mOneCancel = mOneView.findViewById(R.id.dialog_type_one_cancel);
        mOneCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onCallback(0);
                } else {
                    // Removal and finishing happen only while the activity is alive and not
                    // already finishing.
                    Activity activity = getActivity();
                    if (activity != null) {
                        removeFromParent();
                        activity.finish();
                    }
                }
            }
        });
        // remove自己
        final TextView mOneConfirm = mOneView.findViewById(R.id.dialog_type_one_confirm);
        ShapeUtil.setShapeBackground(mOneConfirm, "#ffffff", "#979797", 56);
        mOneConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onCallback(1);
                } else {
                    removeFromParent();
                }
            }
        });
    }

    public final void removeFromParent() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), this, null);
        }
    }

    public final Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A finishing activity counts as gone, so callers skip removal and finish for it.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}

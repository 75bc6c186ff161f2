/*
 * Builds a centered confirmation layer from an inflated layout with a message and two buttons, and
 * removes it from an Activity's window through AppUtils.removeView. When the inherited callback is
 * set, both buttons report to it: cancel with 0 and confirm with 1. Without a callback, cancel
 * detaches the layer and finishes the Activity, while confirm only detaches it. The Activity is
 * held weakly, and getActivity treats a collected or finishing Activity as absent, so removal then
 * does nothing.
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

public final class RechargeCoinsDialog extends CallbackLayout {
    String content = "";

    public RechargeCoinsDialog(Activity activity, String content) {
        super(activity);
        this.content = content;
        if (activityRef != null) {
            //先释放上一次的Activity引用
            activityRef.clear();
            activityRef = null;
        }
        // Held weakly so this layer does not keep a closed Activity reachable.
        activityRef = new WeakReference<>(activity);
        View rootView = View.inflate(activity, R.layout.dialog_recharge_coins_view, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.setLayoutParams(lp);
        addView(rootView);
        TextView contentText = rootView.findViewById(R.id.recharge_coins_content);
        contentText.setText(content);
        TextView cancel = rootView.findViewById(R.id.recharge_coins_cancel);
        ShapeUtil.setShapeBackground(cancel,"#ffffff","#979797",56);
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                if (callback != null) {
                    callback.onCallback(0);
                } else {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Detaches before finish, because once finish is called isFinishing is
                        // true, getActivity returns null and removeFromWindow would skip the
                        // removal.
                        removeFromWindow();
                        activity.finish();
                    }
                }
            }
        });
        TextView confirm = rootView.findViewById(R.id.recharge_coins_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (callback != null) {
                    callback.onCallback(1);
                } else {
                    removeFromWindow();
                }
            }
        });
    }

    private WeakReference<Activity> activityRef;

    public void removeFromWindow() {
        if (getActivity() != null) AppUtils.removeView(getActivity(), this, null);
    }

    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            return (activity == null || activity.isFinishing()) ? null : activity;
        }
        return null;
    }

    /**
     * Works after construction because the inflated layout is a child of this view, so
     * findViewById reaches the message text.
     */
    public void setTextSize(float size){
        TextView contentText = findViewById(R.id.recharge_coins_content);
        contentText.setTextSize(size);
    }

}

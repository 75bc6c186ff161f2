/*
 * Shows a RechargeView as a cancelable bottom dialog over a full-size backdrop layout. The
 * backdrop is added first, so it sits beneath the panel and receives taps that land outside it. A
 * tap on the backdrop calls release on the view, and the callback given to the view dismisses this
 * dialog.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class BottomRechargeDialog extends BaseDialog {

    public BottomRechargeDialog(Context context) {
        super(context);
        setCancelable(true);
        RechargeView rechargeView = new RechargeView(context, result -> BottomRechargeDialog.this.dismiss());
        FrameLayout rootView = new FrameLayout(context);
        FrameLayout.LayoutParams rootLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLP.gravity = Gravity.BOTTOM;
        rootView.setLayoutParams(rootLP);
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams bgLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(bgLP);
        rootView.addView(layout);
        rootView.addView(rechargeView);
        setContentView(rootView);
        // Backdrop taps go through release rather than dismiss, so the view clears its state and
        // runs its callback.
        layout.setOnClickListener(v -> onPayClick(rechargeView, v));
        fromBottom();
    }

    private static void onPayClick(RechargeView view, View b) {
        view.release();
    }

}

/*
 * Click handler for the recharge pay button that calls the StringIntCallback with an empty string,
 * the selected pay type and 1.
 */
package app.fish.live.ui.view;

import android.view.View;

import kotlin.jvm.internal.Ref;

import zyxd.fish.live.callback.StringIntCallback;

final class ConfirmListener implements View.OnClickListener {
    final StringIntCallback callback;
    final Ref.IntRef selectedPayType;

    ConfirmListener(StringIntCallback callback, Ref.IntRef selectedPayType) {
        this.callback = callback;
        this.selectedPayType = selectedPayType;
    }

    @Override
    public final  void onClick(View view) {
        StringIntCallback callback = this.callback;
        if (callback != null) {
            // selectedPayType is read at click time, so the last toggle made in GuardPayDialog (1
            // or 2) is the one reported.
            callback.onCallback("",this.selectedPayType.element, 1);
        }
    }
}

/*
 * Success callback for the contact-exchange request. It receives a refreshHello result and sends
 * code 0 to getexchangeContactDetailsSuccess and any other code to showError2, all through the
 * presenter's current view.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.ImContract;

public final class ExchangeContactConsumer implements Consumer
{
    /**
     * The view is read through this reference on each call, so nothing is reported once the view
     * is detached.
     */
    final ChatPresenter presenter;

    public ExchangeContactConsumer(ChatPresenter param1) {
        this.presenter = param1;
    }

    @Override
    public final void accept(Object o) {
        refreshHello results = (refreshHello)o;
        ImContract.ImView view = this.presenter.view;
        if (view != null) {
            Log.i("exchangeContactDetails", results.toString());
            // The server's own code and message go to showError2 unchanged; only code 0 counts as
            // success.
            if (results.getCode() != 0) {
                view.showError2(results.getCode(), results.getMsg());
            } else {
                Intrinsics.checkExpressionValueIsNotNull(results, "results");
                view.getexchangeContactDetailsSuccess(results);
            }
        }
    }
}

package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import c.f.b.h;

import com.callenia.baselibrary.bean.refreshHello;

import io.b.d.f_2;

import zyxd.fish.live.mvp.contract.ImContract;

/**
 * Success handler for the contact-exchange request. A non-zero code goes to showError2, and code 0
 * passes the whole refreshHello to the view.
 */
public final class ExchangeContactConsumer<T> implements f_2
{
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
            if (results.getCode() != 0) {
                view.showError2(results.getCode(), results.getMsg());
            } else {
                h.a(results, "results");
                view.getexchangeContactDetailsSuccess(results);
            }
        }
    }
}

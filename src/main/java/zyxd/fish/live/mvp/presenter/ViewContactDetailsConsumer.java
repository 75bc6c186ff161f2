/*
 * Success callback for the contact-details request. It unwraps an HttpResult and passes its data,
 * cast to viewContactDetails, to getviewContactDetailsSuccess on code 0, or passes the server's
 * code and message to showError2.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.viewContactDetails;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.ImContract;

public final class ViewContactDetailsConsumer implements Consumer
{
    /**
     * The presenter's view is read at each callback, so results arriving with no attached view are
     * dropped.
     */
    final ChatPresenter presenter;

    public ViewContactDetailsConsumer(ChatPresenter param1) {
        this.presenter = param1;
    }

    @Override
    public final void accept(Object o) {
        HttpResult results = (HttpResult)o;
        ImContract.ImView view = this.presenter.view;
        if (view != null) {
            Log.i("getviewContactDetails", results.toString());
            if (results.getCode() != 0) {
                view.showError2(results.getCode(), results.getMsg());
            } else {
                // The cast happens only on code 0, so an error response with an unexpected data
                // shape never reaches it.
                view.getviewContactDetailsSuccess((viewContactDetails)results.getData());
            }
        }
    }
}

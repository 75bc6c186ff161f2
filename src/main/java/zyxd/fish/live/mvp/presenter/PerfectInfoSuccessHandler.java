package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.EmptyContract;

/**
 * Routes an HttpResult to the presenter's ResultListener: code 0 goes to onSuccess, and any other
 * code goes to onFail.
 */
public final class PerfectInfoSuccessHandler<T> implements Consumer {
    final PerfectInfoPresenter presenter;

    public PerfectInfoSuccessHandler(PerfectInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object data) {
        HttpResult result = (HttpResult) data;
        EmptyContract.EmptyView view = (EmptyContract.EmptyView) PerfectInfoSuccessHandler.this.presenter.view;
        // Without an attached view the listener is never called, even when one is set.
        if (view != null) {
            Log.i("666666", result.toString());
            if (result.getCode() != 0) {
                ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
                if (listener != null) {
                    listener.onFail(result.getCode(), result.getMsg());
                }

                return;
            }

            ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
            if (listener != null) {
                listener.onSuccess(result.getCode(), result.getMsg());
            }
        }
    }
}

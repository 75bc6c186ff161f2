/*
 * Delivers a refreshHello reply to a HelloPresenter's current view. When a view is attached the
 * reply is logged, then code 0 goes to getquickAccostToUserSuccess and any other code goes to
 * showError2 with the code and message.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloContentContract;

public final class QuickAccostSuccessConsumer<T> implements Consumer<refreshHello> {

    final HelloPresenter presenter;

    public QuickAccostSuccessConsumer(HelloPresenter helloPresenter) {
        presenter = helloPresenter;
    }

    @Override
    public final void accept(refreshHello results) {
        // A null view means the reply is dropped without logging.
        HelloContentContract.HelloContentView view = this.presenter.view;
        if (view != null) {
            Log.i("getquickAccostToUser", results.toString());
            if (results.getCode() != 0) {
                view.showError2(results.getCode(), results.getMsg());
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(results, "results");
            view.getquickAccostToUserSuccess(results);
        }
    }

}

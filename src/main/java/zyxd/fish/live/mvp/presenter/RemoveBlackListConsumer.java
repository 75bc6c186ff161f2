/*
 * Handles the blacklist removal reply for RelatinPresenter's view: code 0 reports the row removed,
 * other codes show the server error, and loading is hidden after either.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;
import com.callenia.baselibrary.bean.HttpResult;
import zyxd.fish.live.mvp.contract.RelationContract;

/**
 * The index is fixed at construction and is handed back on success so the view knows which row
 * to remove.
 */
public final class RemoveBlackListConsumer<T> implements io.reactivex.functions.Consumer {
    final int index;
    final RelatinPresenter presenter;

    public RemoveBlackListConsumer(RelatinPresenter relatinPresenter, int i) {
        this.presenter = relatinPresenter;
        this.index = i;
    }

    @Override
    public final void accept(Object o) {
        HttpResult httpResult = (HttpResult) o;
        RelationContract.RelationView relationView = (RelationContract.RelationView) this.presenter.view;
        // With no attached view the reply is dropped, including the log and hideLoading.
        if (relationView != null) {
            Log.i("removeBlackList", httpResult.toString());
            if (httpResult.getCode() == 0) {
                relationView.removeBlackListSuccess(this.index);
            } else {
                relationView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
            }
            // Runs after both branches, so the loading indicator never stays up while a view is
            // attached.
            relationView.hideLoading();
        }
    }
}

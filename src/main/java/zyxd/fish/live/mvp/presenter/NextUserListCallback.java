/*
 * Consumes the next-user list and reports to the FindPresenter's view rather than to a callback.
 * If the view is null, the result is dropped. Otherwise a nonzero code goes to showError with
 * code, msgCode and message, and code 0 hands the NextUserList to getNextUserListSuccess.
 * hideLoading runs after either branch.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.NextUserList;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.NextUserContract;

/*
发现
 */
public final class NextUserListCallback<T> implements Consumer<HttpResult<NextUserList>> {
    final FindPresenter presenter;

    public NextUserListCallback(FindPresenter findPresenter) {
        this.presenter = findPresenter;
    }

    @Override
    public final void accept(HttpResult<NextUserList> httpResult) {
        // The view is read when the response arrives, not when the request was subscribed.
        NextUserContract.NextUserView nextUserView = (NextUserContract.NextUserView) this.presenter.view;
        if (nextUserView != null) {
            Log.i("getNextUserList", httpResult.toString());
            if (httpResult.getCode() != 0) {
                nextUserView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
            } else {
                nextUserView.getNextUserListSuccess((NextUserList) httpResult.getData());
            }
            nextUserView.hideLoading();
        }
    }
}

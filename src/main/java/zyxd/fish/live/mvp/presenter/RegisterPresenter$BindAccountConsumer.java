package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.PlaceholderContract;

/**
 * Reply to an account bind, reported to the listener as kind 2; a non-zero code is a failure.
 */
public final class RegisterPresenter$BindAccountConsumer<T> implements Consumer {

	final RegisterPresenter presenter;

	public RegisterPresenter$BindAccountConsumer(RegisterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		HttpResult result = (HttpResult) o;
		PlaceholderContract.PlaceholderView currentView = (PlaceholderContract.PlaceholderView) this.presenter.view;
		if (currentView != null) {
			Log.i("bindAccount", result.toString());
			if (result.getCode() != 0) {
				ResultListener listener = RegisterPresenter.getCallback(this.presenter);
				if (listener != null) {
					listener.onFail(2, result.getMsg());
				}
			} else {
				ResultListener listener = RegisterPresenter.getCallback(this.presenter);
				if (listener != null) {
					listener.onSuccess(2, result.getMsg());
				}
			}

			// Cleared on both outcomes, so the listener fires at most once per request.
			RegisterPresenter.clearCallback(this.presenter);
			// The view is read again after the listener runs, so a view detached in between is
			// skipped.
			PlaceholderContract.PlaceholderView viehw = (PlaceholderContract.PlaceholderView) this.presenter.view;
			if (viehw != null) {
				viehw.hideLoading();
			}
		}
	}
}

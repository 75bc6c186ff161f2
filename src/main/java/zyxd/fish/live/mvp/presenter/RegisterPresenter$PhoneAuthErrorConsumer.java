package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.PlaceholderContract;

/**
 * Phone-auth transport failure: hides loading, reports kind 2 with a fixed message and clears the
 * listener. The throwable is never read.
 */
public final class RegisterPresenter$PhoneAuthErrorConsumer<T> implements Consumer {

	final RegisterPresenter presenter;

	public RegisterPresenter$PhoneAuthErrorConsumer(RegisterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		PlaceholderContract.PlaceholderView currentView = (PlaceholderContract.PlaceholderView) this.presenter.view;
		if (currentView != null) {
			PlaceholderContract.PlaceholderView viehw = (PlaceholderContract.PlaceholderView) this.presenter.view;
			if (viehw != null) {
				viehw.hideLoading();
			}
			ResultListener listener = RegisterPresenter.getCallback(this.presenter);
			if (listener != null) {
				listener.onFail(2, "电话号码认证未知错误异常");
			}

			RegisterPresenter.clearCallback(this.presenter);
		}
	}
}

/*
 * Requests a verification code through RegisterModel and reports the outcome, tagged as request
 * kind 1, to a ResultListener set beforehand with setCallback. The nested consumers report a
 * second request kind, 2, to the same listener. The listener is cleared after each reply, so
 * setCallback must be called again before the next request. Results are delivered only while the
 * PlaceholderView is attached; otherwise neither the listener call nor the clearing step runs.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.contract.PlaceholderContract;
import zyxd.fish.live.mvp.contract.PlaceholderPresenter;
import zyxd.fish.live.mvp.model.RegisterModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class RegisterPresenter extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderPresenter {


	/**
	 * Single listener shared by register and the nested consumers; while it is null, no one is
	 * told of a result.
	 */
	private ResultListener callback;

	private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

	// accessor used by the response consumers
	public static final ResultListener getCallback(RegisterPresenter presenter) {
		return presenter.callback;
	}

	public final void setCallback(ResultListener callback) {
		this.callback = callback;
	}

	public final RegisterModel getModel() {
		Lazy lazyModel = this.model$delegate;
		return (RegisterModel) lazyModel.getValue();
	}


	/**
	 * Shows the loading overlay on the current activity, then subscribes to
	 * RegisterModel.verifyCode with RetryWithDelay. Both consumers close the overlay, but only
	 * once they find the view attached.
	 */
	public final void register(Code user) {
		MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
		// makes sure the model is created
		this.getModel();

		Disposable disposable = RegisterModel.verifyCode(user)
				.retryWhen(new RetryWithDelay())
				.subscribe(new Consumer() {
					@Override
					public final void accept(Object result) {
						final HttpResult result1 = (HttpResult) result;
						PlaceholderContract.PlaceholderView currentView = (PlaceholderContract.PlaceholderView) RegisterPresenter.this.view;
						if (currentView != null) {
							MyLoadViewManager.getInstance().close();
							// A non-zero code goes to onFail and code 0 goes to onSuccess, both
							// with the server message and both tagged 1.
							if (result1.getCode() != 0) {
								ResultListener listener = RegisterPresenter.getCallback(RegisterPresenter.this);
								if (listener != null) {
									listener.onFail(1, result1.getMsg());
								}
								RegisterPresenter.clearCallback(RegisterPresenter.this);
							} else {
								ResultListener listener = RegisterPresenter.getCallback(RegisterPresenter.this);
								if (listener != null) {
									listener.onSuccess(1, result1.getMsg());
								}

								RegisterPresenter.clearCallback(RegisterPresenter.this);
							}

						}
					}
				}, (Consumer) (new Consumer() {
					@Override
					public final void accept(Object o) {
						PlaceholderContract.PlaceholderView currentView = (PlaceholderContract.PlaceholderView) RegisterPresenter.this.view;
						if (currentView != null) {
							MyLoadViewManager.getInstance().close();
							ResultListener listener = RegisterPresenter.getCallback(RegisterPresenter.this);
							if (listener != null) {
								// A transport error gives the listener a fixed message instead of
								// the throwable's, so the cause is not passed on.
								listener.onFail(1, "获取验证码未知错误异常");
							}

							RegisterPresenter.clearCallback(RegisterPresenter.this);
						}
					}
				}));

		// The subscription is handed to addDisposable from BasePresenter.
		this.addDisposable(disposable);
	}


	// drops the callback once a request has been answered
	public static final void clearCallback(RegisterPresenter presenter) {
		presenter.callback = null;
	}

    static final class ModelFactory extends Lambda implements Function0 {

        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }


        @Override
        public final RegisterModel invoke() {
            return new RegisterModel();
        }
    }

    /**
     * Handles a kind-2 reply: logs it under bindAccount, reports onFail or onSuccess by the code,
     * and clears the callback. It then hides loading through the view rather than closing
     * MyLoadViewManager.
     */
    public static final class BindAccountConsumer<T> implements Consumer {

        final RegisterPresenter presenter;

        public BindAccountConsumer(RegisterPresenter presenter) {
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

                RegisterPresenter.clearCallback(this.presenter);
                PlaceholderContract.PlaceholderView viehw = (PlaceholderContract.PlaceholderView) this.presenter.view;
                if (viehw != null) {
                    viehw.hideLoading();
                }
            }
        }
    }

    /**
     * Error path for kind 2: hides loading first, then sends a fixed failure message to the
     * listener and clears it. The throwable itself is never read.
     */
    public static final class PhoneAuthErrorConsumer<T> implements Consumer {

        final RegisterPresenter presenter;

        public PhoneAuthErrorConsumer(RegisterPresenter presenter) {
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
}

/*
 * Sends a dynamic-publish request through PicModel and routes the reply to the attached
 * DynamicView. It also defines the consumers that turn an image-upload HttpResult into upload,
 * delete or error calls on that view. The model is built lazily once through ModelFactory. Each
 * callback reads the view field when it fires and does nothing if that field is null.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.DynamicContract;
import zyxd.fish.live.mvp.contract.DynamicPresenter;
import zyxd.fish.live.mvp.model.PicModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

import fish.live.utils.AppHelper2;

/**
 * Publishes dynamics for a DynamicContract.DynamicView; the Upload* consumers nested here read
 * this presenter's view field.
 */
public final class PicPresenter extends BasePresenter<DynamicContract.DynamicView> implements DynamicPresenter {

	/**
	 * Kotlin's lazy runs ModelFactory.invoke on the first getValue and returns that same PicModel
	 * afterwards.
	 */
	private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

	/**
	 * publishDynamic calls this only so the model gets built, since the request itself goes
	 * through the static PicModel.publishDynamic.
	 */
	public final PicModel getModel() {
		Lazy lazyModel = this.model$delegate;
		return (PicModel) lazyModel.getValue();
	}


	public final void publishDynamic(final publishDynamicRequest publishDynamicRequest) {
		LogUtil.logLogic("发布动态图片getImageList" + publishDynamicRequest.toString());


		// makes sure the model is created
		this.getModel();

		// retryWhen with RetryWithDelay decides whether a failed call is resubscribed; the error
		// consumer below only sees an error that RetryWithDelay lets through.
		Disposable disposable = PicModel.publishDynamic(publishDynamicRequest)
				.retryWhen(new RetryWithDelay())
				.subscribe(new Consumer() {
					@Override
					public final void accept(Object result) {
						final DynamicContract.DynamicView view = (DynamicContract.DynamicView) PicPresenter.this.view;
						if (view != null) {
							// The success value is cast to refreshHello, so the model's stream
							// must emit that type or this throws ClassCastException.
							final refreshHello hello = (refreshHello) result;
							LogUtil.d("getImageList" + hello.toString());
							view.publishDynamicSuccess(hello);
						}
					}
				}, (Consumer) (new Consumer() {
					@Override
					public final void accept(Object o) {
						Throwable e = (Throwable) o;
						DynamicContract.DynamicView view1 = (DynamicContract.DynamicView) PicPresenter.this.view;
						if (view1 != null) {
							// Appending an empty string turns a null message into the text "null",
							// so showError always gets a string; both codes are 0 because no
							// server reply exists.
							view1.showError(0, 0, e.getMessage() + "");
						}
					}
				}));

		this.addDisposable(disposable);
	}

    static final class ModelFactory extends Lambda implements Function0 {

        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }


        @Override
        public final PicModel invoke() {
            return new PicModel();
        }
    }

    /**
     * A non-zero code is shown as a toast and passed to showError. Otherwise the image's getB
     * value picks uploadPicSuccess (0) or deletePicSuccess (anything else). hideLoading runs on
     * every path where the view is attached.
     */
    public static final class UploadSuccessConsumer implements Consumer {

        final PicPresenter presenter;

        final UploadPersonImage image;

        // position reported to deletePicSuccess
        final int index;

        public UploadSuccessConsumer(PicPresenter presenter, UploadPersonImage image) {
            this.presenter = presenter;
            this.image = image;
            this.index = 0;
        }


        @Override
        public final void accept(Object o) {
            HttpResult result = (HttpResult) o;
            DynamicContract.DynamicView view = ((DynamicContract.DynamicView) this.presenter.view);
            if (view != null) {
                LogUtil.d("上传图片到后台 成功1" + result.toString());
                if (result.getCode() != 0) {
                    ZyBaseAgent.getActivity();
                    AppHelper2.showToast(result.getMsg());
                    view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                } else if (this.image.getB() == 0) {
                    view.uploadPicSuccess();
                } else {
                    view.deletePicSuccess(this.index);
                }

                view.hideLoading();
            }
        }
    }

    /**
     * Hides loading, then reports the throwable's message with codes 0, 0, like the failure path
     * of publishDynamic.
     */
    public static final class UploadErrorConsumer implements Consumer {

        final PicPresenter presenter;

        public UploadErrorConsumer(PicPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            DynamicContract.DynamicView view = ((DynamicContract.DynamicView) this.presenter.view);
            if (view != null) {
                view.hideLoading();
                LogUtil.d("上传图片到后台 错误");
                view.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }
}

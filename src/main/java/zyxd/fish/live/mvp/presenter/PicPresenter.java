package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.DynamicContract;
import zyxd.fish.live.mvp.contract.DynamicPresenter;
import zyxd.fish.live.mvp.model.PicModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * Publishes dynamics for a DynamicContract.DynamicView; the PicPresenter$Upload* consumers read
 * this presenter's view field.
 */
public final class PicPresenter extends BasePresenter<DynamicContract.DynamicView> implements DynamicPresenter {

	/**
	 * Kotlin's default lazy is synchronized, so each presenter builds one PicModel, on the first
	 * getModel() call.
	 */
	private final Lazy model$delegate = LazyKt.lazy((Function0) PicPresenter$ModelFactory.INSTANCE);

	public final PicModel getModel() {
		Lazy lazyModel = this.model$delegate;
		return (PicModel) lazyModel.getValue();
	}


	public final void publishDynamic(final publishDynamicRequest publishDynamicRequest) {
		LogUtil.logLogic("发布动态图片getImageList" + publishDynamicRequest.toString());


		// makes sure the model is created
		this.getModel();

		// Results reach the view only while one is attached; a reply that arrives after detach is
		// dropped.
		Disposable disposable = PicModel.publishDynamic(publishDynamicRequest)
				.a(new RetryWithDelay())
				.subscribe(new Consumer() {
					@Override
					public final void accept(Object result) {
						final DynamicContract.DynamicView view = (DynamicContract.DynamicView) PicPresenter.this.view;
						if (view != null) {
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
							// Local failures carry code and msgCode 0; a throwable without a
							// message shows as "null", since null + "" gives that text.
							view1.showError(0, 0, e.getMessage() + "");
						}
					}
				}));

		this.addDisposable(disposable);
	}
}

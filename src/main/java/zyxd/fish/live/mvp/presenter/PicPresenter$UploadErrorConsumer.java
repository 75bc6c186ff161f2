package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.DynamicContract;

/**
 * Transport failure: hides loading first, then shows the message with code and msgCode 0.
 */
public final class PicPresenter$UploadErrorConsumer<T> implements Consumer {

	final PicPresenter presenter;

	public PicPresenter$UploadErrorConsumer(PicPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		Throwable throwable = (Throwable) o;
		DynamicContract.DynamicView view = ((DynamicContract.DynamicView) this.presenter.view);
		if (view != null) {
			view.hideLoading();
			LogUtil.d("上传图片到后台 错误");
			// A throwable without a message appears as the text "null".
			view.showError(0, 0, throwable.getMessage() + "");
		}
	}
}

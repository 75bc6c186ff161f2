package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.DynamicContract;
import fish.live.utils.AppHelper2;

/**
 * Handles the server reply for an upload or delete; a non-zero code means failure.
 */
public final class PicPresenter$UploadSuccessConsumer<T> implements Consumer {

	final PicPresenter presenter;

	final UploadPersonImage image;

	// position reported to deletePicSuccess
	final int index;

	public PicPresenter$UploadSuccessConsumer(PicPresenter presenter, UploadPersonImage image) {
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
			// A non-zero code toasts and calls showError. Otherwise getB() of 0 reports
			// uploadPicSuccess and any other value reports deletePicSuccess.
			if (result.getCode() != 0) {
				ZyBaseAgent.getActivity();
				AppHelper2.showToast(result.getMsg());
				view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
			} else if (this.image.getB() == 0) {
				view.uploadPicSuccess();
			} else {
				view.deletePicSuccess(this.index);
			}

			// Runs after every branch, but only while a view is attached.
			view.hideLoading();
		}
	}
}

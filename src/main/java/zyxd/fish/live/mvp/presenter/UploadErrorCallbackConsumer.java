/*
 * Failure path of an image request: passes the callback a prefixed throwable message, code 0 and
 * the image's getB value.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.UploadPersonImage;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class UploadErrorCallbackConsumer<T> implements Consumer {

	final UploadPersonImage image;

	final CallbackAdapter callback;

	public UploadErrorCallbackConsumer(UploadPersonImage image, CallbackAdapter callback) {
		this.image = image;
		this.callback = callback;
	}


	@Override
	public final void accept(Object o) {
		// getB of 0 selects the upload wording, any other value the delete wording.
		this.callback.onFail(this.image.getB() == 0 ? "上传图片异常:" + ((Throwable) o).getMessage() : "删除图片异常:" + ((Throwable) o).getMessage(), 0, this.image.getB());
	}
}

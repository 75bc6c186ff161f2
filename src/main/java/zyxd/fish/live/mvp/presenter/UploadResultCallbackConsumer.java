/*
 * Reply handler for an image upload or delete: getB of 0 picks the upload wording, any other value
 * the delete wording, and the reply is logged before the callback hears of it.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class UploadResultCallbackConsumer<T> implements Consumer {

	final UploadPersonImage image;

	final CallbackAdapter callback;

	public UploadResultCallbackConsumer(UploadPersonImage image, CallbackAdapter callback) {
		this.image = image;
		this.callback = callback;
	}


	@Override
	public final void accept(Object o) {
		String str;
		CallbackAdapter target;
		HttpResult result = (HttpResult) o;
		StringBuilder logMessage;
		if (this.image.getB() == 0) {
			logMessage = (new StringBuilder("上传图片返回结果:")).append(result);
		} else {
			logMessage = (new StringBuilder("删除图片返回结果:")).append(result);
		}

		LogUtil.d(logMessage.toString());
		// A nonzero code passes the server's own message and code to onFail, so neither success
		// wording is used.
		if (result.getCode() != 0) {
			target = callback;
			String msg = result.getMsg();
			target.onFail(msg, result.getCode(), this.image.getB());
		} else {
			if (this.image.getB() == 0) {
				LogUtil.d("上传图片成功");
				target = this.callback;
				str = "上传图片成功";
			} else {
				LogUtil.d("删除图片成功");
				target = this.callback;
				str = "删除图片成功";
			}

			// On success the callback receives the reply data, the fixed success text, code 0 and
			// getB.
			target.onSuccess(result.getData(), str, result.getCode(), this.image.getB());
		}
	}
}

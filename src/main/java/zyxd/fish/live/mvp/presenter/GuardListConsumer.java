/*
 * Turns RankPresenter's guard list reply into record view calls: code 0 delivers the data as a
 * GuardRecordList, any other code goes to showError, and the loading view closes after either.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.RecordContract;

public final class GuardListConsumer<T> implements Consumer {

	final RankPresenter presenter;

	public GuardListConsumer(RankPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		HttpResult result = (HttpResult) o;
		RecordContract.RecordView view = ((RecordContract.RecordView) this.presenter.view);
		// With no view attached the reply is dropped and the loading view stays open.
		if (view != null) {
			LogUtil.d("守护列表请求结果：", result.toString());
			if (result.getCode() != 0) {
				view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
			} else {
				view.getGuardListSuccess((GuardRecordList) result.getData());
			}

			MyLoadViewManager.getInstance().close();
		}
	}
}

/*
 * Turns a call-record HttpResult into a RecordView update. Code 0 passes the data as a
 * CallRecordList to getCallRecordListSuccess, and any other code goes to showError. The shared
 * loading overlay is closed afterwards, but only when the presenter's view is attached.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.RecordContract;

public final class RankPresenter$CallRecordConsumer<T> implements Consumer {

	final RankPresenter presenter;

	public RankPresenter$CallRecordConsumer(RankPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		HttpResult result = (HttpResult) o;
		RecordContract.RecordView view = ((RecordContract.RecordView) this.presenter.view);
		if (view != null) {
			LogUtil.d("通话记录请求结果：", result.toString());
			if (result.getCode() != 0) {
				view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
			} else {
				view.getCallRecordListSuccess((CallRecordList) result.getData());
			}

			MyLoadViewManager.getInstance().close();
		}
	}
}

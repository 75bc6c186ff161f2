/*
 * Handles a failed call-record request: when the presenter's view is attached, it closes the
 * shared loading overlay first and then reports the throwable's message with codes 0, 0. A null
 * message arrives as the text "null".
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.RecordContract;

public final class RankPresenter$CallRecordErrorConsumer<T> implements Consumer {

	final RankPresenter presenter;

	public RankPresenter$CallRecordErrorConsumer(RankPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object o) {
		Throwable throwable = (Throwable) o;
		RecordContract.RecordView view = ((RecordContract.RecordView) this.presenter.view);
		if (view != null) {
			MyLoadViewManager.getInstance().close();
			view.showError(0, 0, throwable.getMessage() + "");
		}
	}
}

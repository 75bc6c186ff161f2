/*
 * Lazily creates one RankModel and defines the RxJava consumers for visitor-list and call-record
 * replies sent to the RecordView. Each success consumer checks the HttpResult code, passing the
 * data on for code 0 and calling showError otherwise. Each error consumer reports the throwable's
 * message with codes 0, 0. Every consumer reads the presenter's view when it runs and closes the
 * MyLoadViewManager overlay only if that view is non-null.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.RecordContract;
import zyxd.fish.live.mvp.contract.RecordPresenter;
import zyxd.fish.live.mvp.model.RankModel;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.visiterList;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.bean.CallRecordList;

import io.reactivex.functions.Consumer;

/**
 * Holds only the RankModel; record and visitor replies are handled by the consumer classes
 * nested here, guard replies by GuardListConsumer and GuardListErrorConsumer.
 */
public final class RankPresenter extends BasePresenter<RecordContract.RecordView> implements RecordPresenter {

	/**
	 * Built by ModelFactory on the first getModel12 call and reused after that.
	 */
	private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

	public final RankModel getModel12() {
		Lazy lazyModel = this.model$delegate;
		return (RankModel) lazyModel.getValue();
	}

    /**
     * This is the Function0 handed to LazyKt.lazy. invoke makes a new RankModel each time it runs,
     * but the lazy holder calls it at most once.
     */
    static final class ModelFactory extends Lambda implements Function0 {

        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }


        @Override
        public final RankModel invoke() {
            return new RankModel();
        }
    }

    /**
     * Logs the reply under the tag rankper, then hands code-0 data to getvisiterListSuccess as a
     * visiterList. A different data type there throws ClassCastException before the overlay is
     * closed.
     */
    public static final class VisiterListConsumer<T> implements Consumer {

        final RankPresenter presenter;

        public VisiterListConsumer(RankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object o) {
            HttpResult result = (HttpResult) o;
            RecordContract.RecordView view = ((RecordContract.RecordView) this.presenter.view);
            if (view != null) {
                LogUtil.d("rankper", result.toString());
                if (result.getCode() != 0) {
                    view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                } else {
                    view.getvisiterListSuccess((visiterList) result.getData());
                }

                MyLoadViewManager.getInstance().close();
            }
        }
    }

    public static final class VisiterListErrorConsumer<T> implements Consumer {

        final RankPresenter presenter;

        public VisiterListErrorConsumer(RankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            RecordContract.RecordView view = ((RecordContract.RecordView) this.presenter.view);
            if (view != null) {
                // The overlay is closed before showError here, while the success consumers close
                // it after notifying the view.
                MyLoadViewManager.getInstance().close();
                view.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }

    /**
     * Same flow as VisiterListConsumer but for call records: code 0 goes to
     * getCallRecordListSuccess as a CallRecordList.
     */
    public static final class CallRecordsSuccessConsumer<T> implements Consumer {

        final RankPresenter presenter;

        public CallRecordsSuccessConsumer(RankPresenter presenter) {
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

    public static final class CallRecordsErrorConsumer<T> implements Consumer {

        final RankPresenter presenter;

        public CallRecordsErrorConsumer(RankPresenter presenter) {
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
}

/*
 * Presenter for the remark view that holds a lazily built EtcModel. pay sends a purchase for
 * server verification with retries and hands the outcome to PayConsumer or PayErrorConsumer; both
 * act only if the view is still attached. OnRemarkSuccess and OnRemarkError handle a nickname
 * remark check, forwarding its result or its failure message to the same view field.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.GoogleIAPCallBack;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.RemarkContract;
import zyxd.fish.live.mvp.contract.RemarkPresenter;
import zyxd.fish.live.mvp.model.EtcModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class EtcPresenter extends BasePresenter<RemarkContract.RemarkView> implements RemarkPresenter {
    /**
     * Reflection reference to the model property and its getter signature.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EtcPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/EtcModel;"))};
    private final Lazy modelLazy = LazyKt.lazy((Function0) EtcModelFactory.INSTANCE);

    public final EtcModel getModel() {
        return (EtcModel) modelLazy.getValue();
    }

    /**
     * Sends a store purchase for verification. The overlay shown here is closed by PayConsumer and
     * PayErrorConsumer; the reply reaches paySuccess2.
     */
    public final void pay(GoogleIAPCallBack googleIAPCallBack) {
        // The overlay is shown before subscribing, so it stays up through the whole verification,
        // retries included.
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        getModel();
        // Failures first go through RetryWithDelay; whatever error is left reaches
        // PayErrorConsumer.
        Disposable disposable = EtcModel.verifyGooglePay(googleIAPCallBack).retryWhen(new RetryWithDelay())
                .subscribe(new PayConsumer(this), new PayErrorConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Unlike PayConsumer, it neither closes the loading overlay nor checks a code; the
     * refreshHello result goes straight to the view.
     */
    public static final class OnRemarkSuccess<T> implements Consumer<refreshHello> {
        final EtcPresenter presenter;


        public OnRemarkSuccess(EtcPresenter etcPresenter) {
            presenter = etcPresenter;
        }

        @Override
        public void accept(refreshHello results) {
            RemarkContract.RemarkView remarkView = presenter.view;
            if (remarkView != null) {
                LogUtil.d("checkRemarkNickname", "成功");
                // The Kotlin check throws if the result is null, before the view receives it.
                Intrinsics.checkExpressionValueIsNotNull(results, "results");
                remarkView.checkRemarkNicknameSuccess(results);
            }
        }
    }

    public static final class OnRemarkError<T> implements Consumer<Throwable> {
        final EtcPresenter presenter;


        public OnRemarkError(EtcPresenter etcPresenter) {
            presenter = etcPresenter;
        }

        @Override
        public void accept(Throwable e) {
            RemarkContract.RemarkView remarkView = presenter.view;
            if (remarkView != null) {
                // Codes 0, 0 are passed because a throwable has none, and a null message is shown
                // as the text null.
                remarkView.showError(0, 0, e.getMessage() + "");
            }
        }
    }
}

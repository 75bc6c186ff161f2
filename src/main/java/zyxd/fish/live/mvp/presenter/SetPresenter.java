/*
 * Presenter for a SettingView that holds a lazily built SetModel and an RxJava error consumer.
 * Unlike the other presenters' error handlers, ErrorConsumer closes the shared loading dialog from
 * MyLoadViewManager instead of calling hideLoading on the view, then shows the error with codes 0,
 * 0. Nothing happens when the presenter's view is null.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.SettingContract;
import zyxd.fish.live.mvp.contract.SettingPresenter;
import zyxd.fish.live.mvp.model.SetModel;

public final class SetPresenter extends BasePresenter<SettingContract.SettingView> implements SettingPresenter {
    static final /* synthetic */ KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SetPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/SetModel;"))};
    /**
     * Public Lazy delegate; the first getValue runs ModelFactory and later reads return that same
     * SetModel.
     */
    public final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

    static final class ModelFactory extends kotlin.jvm.internal.Lambda implements Function0 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final SetModel invoke() {
            return new SetModel();
        }
    }

    public static final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
        final SetPresenter presenter;

        public ErrorConsumer(SetPresenter setPresenter) {
            this.presenter = setPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            SettingContract.SettingView settingView = (SettingContract.SettingView) this.presenter.view;
            if (settingView != null) {
                // The dialog is closed only while a view is attached; with a null view it stays
                // open and no error is shown.
                MyLoadViewManager.getInstance().close();
                // Codes are 0 because a thrown error has no server code; a null message arrives as
                // the text "null".
                settingView.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }
}

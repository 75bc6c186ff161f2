/*
 * Presenter for the task view that holds a lazily built FindModel and submits contact-detail
 * changes. setContactDetails shows a loading overlay over the current activity and sends the
 * change with retries. On reply it closes the overlay and reports success or an error to the view,
 * but only while that view is still attached. The subscription goes to the base presenter through
 * addDisposable. The separate consumer classes in this package read the same view field through
 * their presenter reference.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.TaskContract;
import zyxd.fish.live.mvp.contract.TaskPresenter;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class DailyRewardPresenter extends BasePresenter<TaskContract.TaskView> implements TaskPresenter {
    /**
     * Reflection reference to the model property, naming its getter signature.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyRewardPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/FindModel;"))};
    /**
     * The factory runs on the first getValue; later calls return the same FindModel.
     */
    private final Lazy modelLazy = LazyKt.lazy((Function0) DailyModelFactory.INSTANCE);

    public final FindModel getModel() {
        return (FindModel) modelLazy.getValue();
    }

    /**
     * activity is only null-checked, and the Kotlin check throws on null; the overlay is shown
     * over ZyBaseAgent's current activity instead.
     */
    public final void setContactDetails(Activity activity, ChangeContactData changeContactData) {
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(changeContactData, "changeContactData");
        LogUtil.d("设置联系方式-请求：" + changeContactData);
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        getModel();
        // Errors pass through retryWhen with RetryWithDelay first, so the Throwable consumer sees
        // only what that handler lets through.
        Disposable disposable = FindModel.changeContact(changeContactData).retryWhen(new RetryWithDelay()).subscribe((Consumer) new Consumer<HttpResult>() {
            @Override
            public final void accept(HttpResult result) {
                LogUtil.d("设置联系方式-请求结果:" + result.getCode() + " msg:" + result.getMsg() + "\n数据：" + result.getData());
                TaskContract.TaskView view = DailyRewardPresenter.this.view;
                // The overlay is closed only while a view is attached; a reply that arrives after
                // detach is just logged.
                if (view != null) {
                    MyLoadViewManager.getInstance().close();
                    // Code 0 is success; any other code, for example 5, goes to showError with the
                    // server's message code and returns before the success call.
                    if (result.getCode() != 0) {
                        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                        return;
                    }
                    view.setContactDetailsSuccess(result.getCode(), result.getMsg());
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                TaskContract.TaskView view = DailyRewardPresenter.this.view;
                if (view != null) {
                    MyLoadViewManager.getInstance().close();
                    // A throwable carries no server codes, so 0, 0 is passed with its message, and
                    // a null message becomes the text null.
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }
}

package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import c.e_2;
import c.f.a.a_2;
import c.f.b.h;
import c.f.b.t;
import c.f.b.v;
import c.f_2;
import c.i.i;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.SettingContract;
import zyxd.fish.live.mvp.contract.SettingPresenter;
import zyxd.fish.live.mvp.model.SetModel;

/**
 * Settings presenter. Its consumers close the shared MyLoadViewManager dialog instead of calling
 * hideLoading on the view.
 */
public final class SetPresenter extends BasePresenter<SettingContract.SettingView> implements SettingPresenter {
    static final /* synthetic */ i[] delegates = {(i) v.a(new t(v.b(SetPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/SetModel;"))};
    public final e_2 model$delegate = f_2.a((a_2) ModelFactory.INSTANCE);

    static final class ModelFactory extends c.f.b.i implements a_2 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final SetModel invoke() {
            return new SetModel();
        }
    }

    public static final class ErrorConsumer<T> implements io.b.d.f_2 {
        final SetPresenter presenter;

        public ErrorConsumer(SetPresenter setPresenter) {
            this.presenter = setPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            SettingContract.SettingView settingView = (SettingContract.SettingView) this.presenter.view;
            if (settingView != null) {
                // The dialog is closed only while the view is attached. A failure after detach
                // leaves the dialog as it was, and the error uses codes 0, 0.
                MyLoadViewManager.getInstance().close();
                settingView.showError(0, 0, h.a(throwable.getMessage(), (Object) ""));
            }
        }
    }

    public static final class SettingInfoConsumer<T> implements io.b.d.f_2 {
        final SetPresenter presenter;

        public SettingInfoConsumer(SetPresenter setPresenter) {
            this.presenter = setPresenter;
        }

        @Override
        public final void accept(Object o) {
            HttpResult httpResult = (HttpResult) o;
            SettingContract.SettingView settingView = (SettingContract.SettingView) this.presenter.view;
            if (settingView != null) {
                Log.i("getSettingInfo", httpResult.toString());
                // Code 0 delivers the settings, and any other code goes to showError. The dialog
                // closes after either branch, but only when the view is attached.
                if (httpResult.getCode() == 0) {
                    settingView.getSettingInfoSuccess((SettingInfo) httpResult.getData());
                } else {
                    settingView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                }
                MyLoadViewManager.getInstance().close();
            }
        }
    }
}

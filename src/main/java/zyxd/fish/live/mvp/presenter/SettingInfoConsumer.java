/*
 * Reply handler for SetPresenter's settings request: the reply is logged, code 0 delivers its data
 * to the settings view as SettingInfo, and any other code goes to showError with the reply's code,
 * message code and message.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import zyxd.fish.live.mvp.contract.SettingContract;

public final class SettingInfoConsumer<T> implements io.reactivex.functions.Consumer {
    final SetPresenter presenter;

    public SettingInfoConsumer(SetPresenter setPresenter) {
        this.presenter = setPresenter;
    }

    @Override
    public final void accept(Object o) {
        HttpResult httpResult = (HttpResult) o;
        SettingContract.SettingView settingView = (SettingContract.SettingView) this.presenter.view;
        // Everything, including the log and closing the loading view, is skipped when no view is
        // attached.
        if (settingView != null) {
            Log.i("getSettingInfo", httpResult.toString());
            if (httpResult.getCode() == 0) {
                settingView.getSettingInfoSuccess((SettingInfo) httpResult.getData());
            } else {
                settingView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
            }
            MyLoadViewManager.getInstance().close();
        }
    }
}

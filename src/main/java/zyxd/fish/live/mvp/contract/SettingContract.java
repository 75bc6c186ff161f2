/*
 * Declares one view callback receiving the account's settings as a SettingInfo.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.SettingInfo;

/**
 * Account settings (SetPresenter).
 */
public interface SettingContract {
    interface SettingView extends IView {
        void getSettingInfoSuccess(SettingInfo settingInfo);
    }
}

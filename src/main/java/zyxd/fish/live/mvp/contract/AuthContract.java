/*
 * Declares view callbacks for two replies: user auth info and certification info.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.certifiInfo;

/**
 * The verification state of the own account (EtcTwoPresenter).
 */
public interface AuthContract {
    interface AuthView extends IView {
        void getUserAuthInfoSuccess(UserAuthInfoRespond userAuthInfoRespond);
        /**
         * CertifiInfoSuccess calls this only when the core/certifiInfo reply has code 0.
         */
        void certifiInfoSuccess(certifiInfo info);
    }
}

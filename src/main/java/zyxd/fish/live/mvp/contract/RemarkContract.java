/*
 * Declares view callbacks for a remark nickname check and a payment reply, the latter given the
 * whole HttpResult rather than just its data.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PayData;
import com.callenia.baselibrary.bean.refreshHello;

/**
 * Remark names and store payments (EtcPresenter).
 */
public interface RemarkContract {
    interface RemarkView extends IView {
        void checkRemarkNicknameSuccess(refreshHello hello);
        void paySuccess2(HttpResult<PayData> httpResult);
    }

    interface View extends RemarkView {
    }
}

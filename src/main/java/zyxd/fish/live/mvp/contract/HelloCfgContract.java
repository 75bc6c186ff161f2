/*
 * Declares the home view's callbacks, one per reply: version info in two variants, the IM
 * signature, greeting and video effect configs with their refreshes, quick accost users, banners,
 * the dynamic plaza and likes, plus a callback for a failed heart upload.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.refreshHello;

/**
 * Start-up data, dynamics and greetings of the home screens (HomePresenter).
 */
public interface HelloCfgContract {
    interface HelloCfgView extends IView {
        void getVersionInfoSuccess(VersionInfo versionInfo);
        void getVersionInfoSuccess2(VersionInfo versionInfo);
        void getImSigSuccess(ImSig imSig);
        void getHelloCfgV2Success(HelloCfgList helloCfgList);
        void getVideoEffectCfgSuccess(HelloCfgList helloCfgList);
        void getrefreshHelloSuccess(refreshHello hello);
        void getrefreshVideoEffectSuccess(refreshHello hello);
        void getQuickAccostUserSuccess(QuickAccostUserResult result);
        /**
         * Same signature as BannerView's banner callback, including its int type tag.
         */
        void getbannerListSuccess(bannerList banner, int type);
        void getdynamicPlazaSuccess(PersonaDynamicRespondList list);
        void getlikeDynamicSuccess(refreshHello hello);
        void uploadHeartFail();
    }

    /**
     * Adds no members; screens may implement it in place of HelloCfgView.
     */
    interface View extends HelloCfgView {
    }
}

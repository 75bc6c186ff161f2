/*
 * Declares view callbacks for the user's money reply and for a banner list, the latter tagged with
 * an int type.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.bannerList;

/**
 * Balance and banners of the chat screen (MsgPresenter).
 */
public interface BannerContract {
    interface BannerView extends IView {
        void userPackageSuccess(UserMoney userMoney);
        void getbannerListSuccess(bannerList banner, int type);
    }
}

/*
 * Extends the BannerView presenter with two request methods, one taking a UserId and one taking a
 * bannerRequest.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.bannerRequest;

/**
 * Presenter side of BannerContract.BannerView.
 */
public interface BannerPresenter extends IPresenter<BannerContract.BannerView> {
    void requestUserPackage(UserId request);
    void requestBannerList(bannerRequest banner);
}

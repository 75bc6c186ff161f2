/*
 * Fetches the user's money data and the banner list for a BannerView. Each request goes through a
 * lazily created MsgModel and is retried through RetryWithDelay. A response with code 0 passes its
 * data to the matching view success method. Any other code, or a thrown error, becomes showError.
 * Results are dropped while the presenter's view field is null, and each subscription is added to
 * the presenter's disposables.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.mvp.contract.BannerContract;
import zyxd.fish.live.mvp.contract.BannerPresenter;
import zyxd.fish.live.mvp.model.MsgModel;

public final class MsgPresenter 
        extends BasePresenter<BannerContract.BannerView> implements BannerPresenter {
    private final Lazy<MsgModel> model$delegate = LazyKt.lazy(MsgModelFactory.INSTANCE);
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MsgPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/MsgModel;"))};

    /**
     * The first call builds the MsgModel through MsgModelFactory, and later calls return that same
     * instance.
     */
    private final MsgModel getModel() {
        return (MsgModel) this.model$delegate.getValue();
    }

    @Override
    public final void requestUserPackage(UserId request) {
        LogUtil.d("userPackage", request.toString());
        Disposable disposable = this.getModel().getUserMoney(request).retryWhen(new RetryWithDelay()).subscribe((Consumer<HttpResult<UserMoney>>) (new Consumer<HttpResult<UserMoney>>() {
            @Override
            public void accept(HttpResult<UserMoney> data) {
                // The view is read when the response arrives, not when the request starts, so a
                // response arriving after the view is cleared is ignored.
                BannerContract.BannerView view = MsgPresenter.this.view;


                if (view != null) {
                    LogUtil.d("userPackage", data.toString());
                    // A non-zero code passes the server's code, msgCode and message through
                    // unchanged, and the success callback is skipped.
                    if (data.getCode() != 0) {
                        view.showError(data.getCode(), data.getMsgCode(), data.getMsg());
                        return;
                    }
                    view.userPackageSuccess((UserMoney) data.getData());
                }
            }
        }), (Consumer<Throwable>) (new Consumer() {
            @Override
            public void accept(Object data) {
                Throwable throwable = (Throwable) data;
                BannerContract.BannerView view = MsgPresenter.this.view;
                if (view != null) {
                    // Thrown errors report 0 for both codes; appending "" turns a null message
                    // into the text "null" rather than passing null.
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        }));
        addDisposable(disposable);
    }

    @Override
    public final void requestBannerList(bannerRequest banner) {
        // Follows the same code check, null-view guard and error mapping as requestUserPackage.
        Disposable disposable = this.getModel().getBanners(banner).retryWhen(new RetryWithDelay()).subscribe((Consumer<HttpResult<bannerList>>) (new Consumer<HttpResult<bannerList>>() {
            @Override
            public void accept(HttpResult<bannerList> data) {
                BannerContract.BannerView view = MsgPresenter.this.view;


                if (view != null) {
                    Log.i("getbannerList", data.toString());
                    if (data.getCode() != 0) {
                        view.showError(data.getCode(), data.getMsgCode(), data.getMsg());
                        return;
                    }
                    // The second argument is always 0 here.
                    view.getbannerListSuccess((bannerList) data.getData(), 0);
                }
            }
        }), (Consumer<Throwable>) (new Consumer() {
            @Override
            public void accept(Object data) {
                Throwable throwable = (Throwable) data;
                BannerContract.BannerView view = MsgPresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        }));
        addDisposable(disposable);
    }
}

/*
 * Shows the user's verification status in an AuthStatusView and refreshes it each time the page
 * resumes. initView attaches the presenter and hooks the view's click callback to doEvent, which
 * maps item codes to other pages, a real-person verify flow or closing the page. onResume picks
 * one of two auth-info requests based on UserConfig.getVerifyType2(). The matching success
 * callback writes the response into UserConfig and then posts the view updates to
 * ZyBaseAgent.HANDLER. UserConfig is the shared state: the view is first built from it and later
 * refreshed from it.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.certifiInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.mvp.contract.AuthContract;
import zyxd.fish.live.mvp.model.EtcTwoModel;
import zyxd.fish.live.mvp.presenter.CertifiInfoError;
import zyxd.fish.live.mvp.presenter.CertifiInfoSuccess;
import zyxd.fish.live.mvp.presenter.EtcTwoPresenter;
import zyxd.fish.live.mvp.presenter.UserAuthError;
import zyxd.fish.live.mvp.presenter.UserAuthSuccess;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import app.fish.live.ui.view.AuthStatusView;
import app.fish.live.ui.view.CallbackLayout;
import fish.live.utils.AppHelper2;

/**
 * 我要认证
 */
public final class VerifyInAppPage extends BaseActivity implements AuthContract.AuthView {
    // H5 page for adding the ID card, set when the user auth info provides one
    private String idCardAddH5 = "";
    /**
     * Created on first use through getMPresenter, so every request in onResume goes through the
     * same presenter instance.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy(VerifyInAppPage$mPresenter$2.INSTANCE);
    /**
     * Built once, on first access, from whatever UserConfig holds at that moment; later changes
     * reach the view only through the update calls in the success callbacks.
     */
    private final Lazy contentView$delegate = LazyKt.lazy(() -> new AuthStatusView((Context) this,
            UserConfig.getUserPhoneNumber(), UserConfig.getRealNameVerifyRefuse(),
            UserConfig.getVideoVerifyRefuse(), UserConfig.getRealNameVerifyState(),
            UserConfig.getVideoVerifyState(), UserConfig.isVerifyEnabled()));

    private final EtcTwoPresenter getMPresenter() {
        return (EtcTwoPresenter) this.mPresenter$delegate.getValue();
    }

    private final AuthStatusView getContentView() {
        return (AuthStatusView) this.contentView$delegate.getValue();
    }

    private final void doBack() {
        finish();
    }

    // Handles a click on one of the verification items
    private final void doEvent(int type) {
        // The codes come from AuthStatusView's callback. 0 opens page 1 with false, 1 and 2 open
        // pages 2 and 3 with true, 3 closes, 4 starts real-person verify and 5 opens page 15; any
        // other value does nothing.
        switch (type) {
            case 0:
                PageNavigator.openPageFrom((Activity) this, 1, false, "VerifyInAppPage");
                return;
            case 1:
                PageNavigator.openPageFrom((Activity) this, 2, true, "VerifyInAppPage");
                return;
            case 2:
                PageNavigator.openPageFrom((Activity) this, 3, true, "VerifyInAppPage");
                return;
            case 3:
                doBack();
                return;
            case 4:
                // idCardAddH5 is still the empty string unless getUserAuthInfoSuccess stored a
                // link from a response with ID-card status 0.
                AppHelper2.openRealPersonVerify((Activity) this, this.idCardAddH5);
                return;
            case 5:
                PageNavigator.openPageFrom((Activity) this, 15, false, "VerifyInAppPage");
                return;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        doBack();
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_my_verify_layout;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // Attaching first gives the presenter its view, which the checkViewAttached calls in
        // onResume rely on.
        getMPresenter().attachView(this);
        ((LinearLayout) findViewById(R.id.myVerifyContainer)).addView(getContentView());
        getContentView().setCallback((CallbackLayout.ActionCallback) type -> doEvent(type));
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.myVerifyLine);
        // Makes the myVerifyLine layout visible once the content view has been added.
        relativeLayout.setVisibility(View.VISIBLE);
        initBackView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        EtcTwoPresenter mPresenter;
        H5menuResult goodRequest;
        // A verify type of 1 selects the getUserAuthInfo request, and any other value selects
        // getCertifiInfo. Both branches show the loading view, retry failures through
        // RetryWithDelay and hand the subscription to the presenter. Because this runs on every
        // resume, the status is fetched again after returning from a page opened by doEvent.
        if (UserConfig.INSTANCE.getVerifyType2() == 1) {
            mPresenter = getMPresenter();
            goodRequest = new H5menuResult(UserConfig.getMUserId2());
            MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
            LogUtil.d("getUserAuthInfo", goodRequest.toString());
            mPresenter.checkViewAttached();
            // Results and errors go to small handler objects that wrap the presenter, not straight
            // to this activity.
            Disposable subscribe = EtcTwoModel.getUserAuthInfo(goodRequest).retryWhen(new RetryWithDelay()).subscribe(new UserAuthSuccess<>(mPresenter), new UserAuthError<>(mPresenter));
            // The presenter holds the Disposable, so the subscription is tracked with its other
            // subscriptions.
            mPresenter.addSubscription(subscribe);
            return;
        }
        mPresenter = getMPresenter();
        goodRequest = new H5menuResult(UserConfig.getMUserId2());
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        LogUtil.d("certifiInfo", goodRequest.toString());
        mPresenter.checkViewAttached();
        Disposable subscribe2 = EtcTwoModel.getCertifiInfo(goodRequest).retryWhen(new RetryWithDelay()).subscribe(new CertifiInfoSuccess<>(mPresenter), new CertifiInfoError<>(mPresenter));
        mPresenter.addSubscription(subscribe2);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showError(int arg1, int code, String msg) {
    }

    @Override
    public final void getUserAuthInfoSuccess(UserAuthInfoRespond userAuthInfoRespond) {
        StringBuilder stringBuilder = new StringBuilder("新认证接口请求成功:");
        stringBuilder.append(userAuthInfoRespond);
        LogUtil.logLogic(stringBuilder.toString());
        // Response fields are copied into UserConfig as mapped here. The real-name refusal text is
        // cleared to an empty string, so the view's real-name text comes only from the response's
        // ID-card message.
        UserConfig.INSTANCE.setUserPhoneNumber(userAuthInfoRespond.getToken());
        UserConfig.INSTANCE.setRealNameVerifyState(userAuthInfoRespond.getLevel());
        UserConfig.INSTANCE.setVideoVerifyState(userAuthInfoRespond.getSex());
        UserConfig.INSTANCE.setRealName(userAuthInfoRespond.getPhone());
        UserConfig.INSTANCE.setRealNameVerifyRefuse("");
        UserConfig.INSTANCE.setVideoVerifyRefuse(userAuthInfoRespond.getAddress());
        // The UserConfig writes above happen first, so the posted runnable reads the new values
        // when it runs on the handler.
        ZyBaseAgent.HANDLER.post(() -> {
            LogUtil.logLogic("更新认证状态--身份证状态= " + userAuthInfoRespond.getIdCardStatus());
            getContentView().updatePhone(UserConfig.getUserPhoneNumber());
            getContentView().updatePersonVerify(UserConfig.getVideoVerifyRefuse(), UserConfig.getVideoVerifyState());
            // There are three cases. Status 0 with a non-empty H5 link stores the link and shows
            // the message with mode 1. Status 2 shows the message with mode 0. Anything else, for
            // example status 0 with an empty link, falls through to the last call with an empty
            // message and the stored real-name state.
            if (userAuthInfoRespond.getIdCardStatus() == 0 && !TextUtils.isEmpty(userAuthInfoRespond.getIdCardH5())) {
                idCardAddH5 = userAuthInfoRespond.getIdCardH5();
                getContentView().updateRealName(userAuthInfoRespond.getIdCardMessage(), userAuthInfoRespond.getIdCardStatus(), 1);
                return;
            }
            if (userAuthInfoRespond.getIdCardStatus() == 2) {
                getContentView().updateRealName(userAuthInfoRespond.getIdCardMessage(), userAuthInfoRespond.getIdCardStatus(), 0);
                return;
            }
            getContentView().updateRealName("", UserConfig.getRealNameVerifyState(), 0);
        });
    }

    @Override
    public final void certifiInfoSuccess(certifiInfo info) {
        StringBuilder stringBuilder = new StringBuilder("旧认证接口请求成功:");
        stringBuilder.append(info);
        LogUtil.d(stringBuilder.toString());
        // The older response maps to the same UserConfig keys, and it also fills the real-name
        // refusal value from getIdNumber.
        UserConfig.INSTANCE.setUserPhoneNumber(info.getRealName());
        UserConfig.INSTANCE.setRealNameVerifyState(info.getCertifyStatus());
        UserConfig.INSTANCE.setVideoVerifyState(info.getVideoCertifyStatus());
        UserConfig.INSTANCE.setRealNameVerifyRefuse(info.getIdNumber());
        UserConfig.INSTANCE.setVideoVerifyRefuse(info.getPhotoUrl());
        // This runnable only reads back what was just written to UserConfig, so the view shows
        // exactly the stored values.
        ZyBaseAgent.HANDLER.post(() -> {
            LogUtil.d("更新认证状态");
            getContentView().updatePhone(UserConfig.getUserPhoneNumber());
            getContentView().updatePersonVerify(UserConfig.getVideoVerifyRefuse(), UserConfig.getVideoVerifyState());
            // Unlike the newer path, this always passes mode 0, and idCardAddH5 is left unchanged.
            getContentView().updateRealName(UserConfig.getRealNameVerifyRefuse(), UserConfig.getRealNameVerifyState(), 0);
        });
    }

    private final void initBackView() {
        // Only the TOP_VIEW_BACK action is handled; any other top-bar action is ignored.
        AppHelper2.setupTopBarSimple((Activity) this, "我要认证", false, new ActionListener() {
            @Override
            public final void callback(PageAction action) {
                if (action == PageAction.TOP_VIEW_BACK) {
                    doBack();
                }
            }
        });
    }
}

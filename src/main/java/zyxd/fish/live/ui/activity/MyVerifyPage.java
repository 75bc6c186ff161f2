/*
 * An activity that shows the verification status during login and routes each verification item to
 * its own page. On each resume it requests the status from EtcTwoModel and picks the endpoint from
 * UserConfig's verify type, with retries, and adds the subscription to the presenter. Each of the
 * two success callbacks first writes the response into UserConfig. It then posts updates to the
 * AuthStatusView, which was built from UserConfig values. The presenter must be attached in
 * initView before onResume relies on it.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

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
 * 认证页（登录流程，页面类型 4）
 * <p>
 * The same verification hub as VerifyInAppPage, reached from the login routing. Each item opens
 * its page without the "VerifyInAppPage" tag, so the verification pages come back here (page 4)
 * when they finish. Leaving the hub, by back or by the skip button that the "showSkip" extra
 * shows, goes on to the home page.
 */
public final class MyVerifyPage extends BaseActivity implements AuthContract.AuthView {
    // H5 page for adding the ID card, set when the user auth info provides one
    private String idCardAddH5 = "";

    /**
     * Built on the first getMPresenter call, which is in initView. That call attaches the view
     * before any request starts.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy(VerifyInAppPage$mPresenter$2.INSTANCE);

    /**
     * Reads UserConfig only once, on first access in initView. After that, the view changes only
     * through the update calls in the success callbacks.
     */
    private final Lazy contentView$delegate = LazyKt.lazy(() -> new AuthStatusView((Context) this,
            UserConfig.getUserPhoneNumber(), UserConfig.getRealNameVerifyRefuse(),
            UserConfig.getVideoVerifyRefuse(), UserConfig.getRealNameVerifyState(),
            UserConfig.getVideoVerifyState(), UserConfig.isVerifyEnabled()));

    private EtcTwoPresenter getMPresenter() {
        return (EtcTwoPresenter) this.mPresenter$delegate.getValue();
    }

    private AuthStatusView getContentView() {
        return (AuthStatusView) this.contentView$delegate.getValue();
    }

    // Leaving the hub during login continues to the home page.
    private void doBack() {
        PageNavigator.openHome((Activity) this, true, 4);
    }

    // Handles a click on one of the verification items
    private void doEvent(int type) {
        // Types 1, 2 and 3 open other pages. Type 3 leaves the same way back does, and type 4 uses
        // the ID card link stored by getUserAuthInfoSuccess. Types outside 0–5 fall through and do
        // nothing.
        switch (type) {
            case 0:
                PageNavigator.openPage((Activity) this, 1, false);
                return;
            case 1:
                PageNavigator.openPage((Activity) this, 2, true);
                return;
            case 2:
                PageNavigator.openPage((Activity) this, 3, true);
                return;
            case 3:
                doBack();
                return;
            case 4:
                AppHelper2.openRealPersonVerify((Activity) this, this.idCardAddH5);
                return;
            case 5:
                PageNavigator.openPage((Activity) this, 15, false);
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always goes through doBack to the home page instead of the
        // default handling.
        doBack();
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_my_verify_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        getMPresenter().attachView(this);
        ((LinearLayout) findViewById(R.id.myVerifyContainer)).addView(getContentView());
        // Set after the view is added to the container. Every item click goes through doEvent.
        getContentView().setCallback((CallbackLayout.ActionCallback) type -> doEvent(type));
        boolean showSkip = getIntent().getBooleanExtra("showSkip", false);
        // Without the "showSkip" extra the right text is empty. Both the back action and the right
        // action lead to doBack.
        AppHelper2.setupTopBarWithText((Activity) this, "我要认证", false, showSkip ? "跳过" : "", action -> {
            if (action == PageAction.TOP_VIEW_BACK || action == PageAction.TOP_VIEW_RIGHT_ICON) {
                doBack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EtcTwoPresenter mPresenter = getMPresenter();
        H5menuResult request = new H5menuResult(UserConfig.getMUserId2());
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        // Relies on attachView from initView having already run.
        mPresenter.checkViewAttached();
        // Verify type 1 uses the new user auth endpoint, any other value the older certify one.
        if (UserConfig.INSTANCE.getVerifyType2() == 1) {
            LogUtil.d("getUserAuthInfo", request.toString());
            // retryWhen resubscribes on error according to RetryWithDelay. Each resume adds
            // another subscription to the presenter.
            Disposable subscribe = EtcTwoModel.getUserAuthInfo(request).retryWhen(new RetryWithDelay()).subscribe(new UserAuthSuccess<>(mPresenter), new UserAuthError<>(mPresenter));
            mPresenter.addSubscription(subscribe);
            return;
        }
        LogUtil.d("certifiInfo", request.toString());
        Disposable subscribe2 = EtcTwoModel.getCertifiInfo(request).retryWhen(new RetryWithDelay()).subscribe(new CertifiInfoSuccess<>(mPresenter), new CertifiInfoError<>(mPresenter));
        mPresenter.addSubscription(subscribe2);
    }

    @Override
    public void start() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int arg1, int code, String msg) {
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfoRespond userAuthInfoRespond) {
        LogUtil.logLogic("新认证接口请求成功:" + userAuthInfoRespond);
        // Writes each field into the UserConfig setter paired with it here, so the posted block
        // below reads the values back from UserConfig. The real-name refuse text is cleared to
        // empty on this endpoint.
        UserConfig.INSTANCE.setUserPhoneNumber(userAuthInfoRespond.getToken());
        UserConfig.INSTANCE.setRealNameVerifyState(userAuthInfoRespond.getLevel());
        UserConfig.INSTANCE.setVideoVerifyState(userAuthInfoRespond.getSex());
        UserConfig.INSTANCE.setRealName(userAuthInfoRespond.getPhone());
        UserConfig.INSTANCE.setRealNameVerifyRefuse("");
        UserConfig.INSTANCE.setVideoVerifyRefuse(userAuthInfoRespond.getAddress());
        // View changes are posted through ZyBaseAgent.HANDLER rather than made inline in the
        // callback.
        ZyBaseAgent.HANDLER.post(() -> {
            getContentView().updatePhone(UserConfig.getUserPhoneNumber());
            getContentView().updatePersonVerify(UserConfig.getVideoVerifyRefuse(), UserConfig.getVideoVerifyState());
            // Status 0 with a non-empty H5 link stores the link for doEvent type 4 and passes 1 as
            // the last argument. Status 0 with an empty link falls to the last branch. For
            // example, status 0 with link "" shows the stored real-name state with empty text.
            if (userAuthInfoRespond.getIdCardStatus() == 0 && !TextUtils.isEmpty(userAuthInfoRespond.getIdCardH5())) {
                idCardAddH5 = userAuthInfoRespond.getIdCardH5();
                getContentView().updateRealName(userAuthInfoRespond.getIdCardMessage(), userAuthInfoRespond.getIdCardStatus(), 1);
                return;
            }
            // Status 2 shows the server's message with the last argument set to 0, and idCardAddH5
            // keeps its earlier value.
            if (userAuthInfoRespond.getIdCardStatus() == 2) {
                getContentView().updateRealName(userAuthInfoRespond.getIdCardMessage(), userAuthInfoRespond.getIdCardStatus(), 0);
                return;
            }
            // Any other status falls back to the real-name state just saved in UserConfig, with no
            // message.
            getContentView().updateRealName("", UserConfig.getRealNameVerifyState(), 0);
        });
    }

    @Override
    public void certifiInfoSuccess(certifiInfo info) {
        LogUtil.d("旧认证接口请求成功:" + info);
        // Uses the same UserConfig setters as the new endpoint but sets no real name. The
        // real-name row always gets 0 as its last argument.
        UserConfig.INSTANCE.setUserPhoneNumber(info.getRealName());
        UserConfig.INSTANCE.setRealNameVerifyState(info.getCertifyStatus());
        UserConfig.INSTANCE.setVideoVerifyState(info.getVideoCertifyStatus());
        UserConfig.INSTANCE.setRealNameVerifyRefuse(info.getIdNumber());
        UserConfig.INSTANCE.setVideoVerifyRefuse(info.getPhotoUrl());
        ZyBaseAgent.HANDLER.post(() -> {
            getContentView().updatePhone(UserConfig.getUserPhoneNumber());
            getContentView().updatePersonVerify(UserConfig.getVideoVerifyRefuse(), UserConfig.getVideoVerifyState());
            getContentView().updateRealName(UserConfig.getRealNameVerifyRefuse(), UserConfig.getRealNameVerifyState(), 0);
        });
    }
}

/*
 * Drives the login screen. On creation it clears cached images and IM state, calls the channel
 * logout, and resets the invite id and WeChat login flag. It then sends an already logged-in user
 * to the home screen, diverts to a verification page, or shows the quick-login panel or the plain
 * login buttons. Consent to the agreement is kept in isCheck, and the login buttons pass through
 * checkHuaWei before acting. Each onResume recomputes which buttons are visible and resets the
 * layout through startInitCustomer(false). EventBus events toggle the phone button, close the
 * screen, or start SDK setup once the permission request is answered; logged-out users also get a
 * version check that can open an update dialog.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.eventbus.EventPermission;
import com.callenia.baselibrary.eventbus.EventUpdatePhoneBt;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.open.hule.library.entity.AppUpdate;
import com.opensource.svgaplayer.SVGAImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.MuteEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.TopTableManager;
import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.mvp.presenter.HomePresenter;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.openinstall.OpenInstallHelper;
import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.overlay.AppInitializer;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.LoginBackground;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.overlay.PermissionRequester;
import zyxd.fish.live.overlay.WeChatApi;
import app.fish.live.ui.view.AgreementView;
import fish.live.utils.AppHelper2;
import fish.live.utils.BrandUtils;
import fish.live.utils.Navigator;
import fish.live.utils.ToastHelper;
import fish.live.utils.ToastKt;
import fish.live.utils.VersionUtils;

public final class LoginActivity extends MyBaseActivity implements HelloCfgContract.HelloCfgView {
    private static final String TAG = "GoogleActivity";
    private final String logTag = "LoginActivity";

    private static final int RC_SIGN_IN = 9001;
    /**
     * Passed to AppUpdate.forceUpdate; getVersionInfoSuccess sets it to 1 when getA() is 2,
     * otherwise to 0.
     */
    private int code;
    /**
     * Passed as updateInfo, the text shown in the update dialog; getVersionInfoSuccess fills it
     * from getB().
     */
    private String path = "";
    /**
     * Whether the agreement box is ticked on this screen. It starts false on each new instance,
     * and checkHuaWei reads it to block login actions.
     */
    private boolean isCheck;
    /**
     * Set when a verification step applies; initView then returns before it installs the page
     * listener or toggles the login panels.
     */
    private boolean startVerify;

    /**
     * Both presenters are created on first use; HomePresenter is attached to this view in onCreate
     * before any call on it.
     */
    private final Lazy mPresenterDelegate = LazyKt.lazy(() -> new HomePresenter());
    private HomePresenter getMPresenter() { return (HomePresenter) mPresenterDelegate.getValue(); }

    private final Lazy mPresenter2Delegate = LazyKt.lazy(() -> new LoginPresenter());
    private LoginPresenter getMPresenter2() { return (LoginPresenter) mPresenter2Delegate.getValue(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before getVersionInfo at the end of onCreate, whose result returns through
        // this view's getVersionInfoSuccess.
        getMPresenter().attachView(this);

        AppUtils.setTransBg(this);
        setContentView(R.layout.login_layout);
        Context mContext = this;

        //每次进入登录清理加载图片
        GlideUtil.clearTwo(mContext);
        //每次清理im
        AppHelper2.releaseIm();

        // Paired with unregister in onDestroy; while registered, the @Subscribe methods below
        // receive phone-button, mute and permission events.
        EventBus.getDefault().register(this);

        Log.d(logTag, logTag + "domestic_ onCreate:liangyaun_baidu height:" + ((ImageView) findViewById(R.id.login_img_bg)).getHeight());

        //退出登录
        ChannelChecker.logout(this, UserConfig.isLogin2());

        // OpenInstall is set up with the launch intent only on one channel; its wake-up callback
        // is cleared in onDestroy, and later intents arrive through onNewIntent.
        if (ChannelChecker.isYiduiShareChannel()) {
            OpenInstallHelper.init(mContext, getIntent());
        }

        // Resets the invite user id to empty on every entry to this screen.
        UserConfig.setMInviteUserId("");

        // initView may start HomeActivity and call finish(), but onCreate still goes on to the
        // logged-in check and the version request below.
        initData();
        initView();

        // Logged-in users with an account get the home tab list preloaded. Logged-out users send a
        // version check instead, and its answer arrives in getVersionInfoSuccess.
        if (UserConfig.isLogin2()) {
            if (!TextUtils.isEmpty(UserConfig.getAccount2())) {
                //刷新首页导航列表数据
                LogUtil.d("首页数据：启动加载");
                TopTableManager.getInstance().loadTabList(UserConfig.getMUserId2(), null);
            }
        } else {
            // The request carries the app version name, user id, package name, device model and OS
            // release.
            getMPresenter().getVersionInfo(new VersionCheck("liangyaun_baidu", new VersionUtils().getVersionName(mContext), UserConfig.getMUserId2(), getPackageName(), Build.MODEL, Build.VERSION.RELEASE));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.d(logTag + " onDestroy");
        // Resets the shared verification-return flag, so the next LoginActivity may redirect to
        // verification again (see startMyVerify).
        Constants.fromMyVerify = false;
        // Stops the reward animation that startInitCustomer(true) starts.
        AppHelper2.stopSvgaAnimation(((SVGAImageView) this.findViewById(R.id.loginGetRewards)));
        //移除OpenInstall回调
        OpenInstallHelper.clearWakeUpCallback();
    }

    /**
     * Called from onCreate just before initView.
     */
    public void initData() {
        //重置微信登录状态
        UserConfig.setWxlogin(0);
    }

    /**
     * Chooses where this screen leads. A logged-in user with an account goes home; otherwise a
     * verification page may open; otherwise the quick-login panel or the plain login buttons are
     * shown. Each branch that navigates returns early, except the second logged-in check, which
     * falls through after starting HomeActivity.
     */
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Runs before any early return, so the agreement box, button listeners and permission
        // request are set up on every path.
        initBase();

        // First routing case: a logged-in user with a non-empty account never reaches the
        // verification step or the login UI.
        if (UserConfig.isLogin2() && !TextUtils.isEmpty(UserConfig.getAccount2())) {

            //从推送过来的
            if (bundle != null) {
                // A non-null extKey is forwarded as the "tuisong" extra. Without one, a device
                // matching BrandUtils.isVivoDevice sends a fixed tag, and any other device goes
                // through openHome with 2, or with 3 when there is no bundle at all.
                String extKey = bundle.getString("extKey");
                if (extKey != null) {
                    Log.e("zdynr", extKey);
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    intent1.putExtra("tuisong", extKey);
                    startActivity(intent1);
                    this.finish();
                } else if (BrandUtils.isVivoDevice()) {//来源于vivo推送
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    intent1.putExtra("tuisong", "vivo");
                    startActivity(intent1);
                    finish();
                } else {
                    PageNavigator.openHome(this, true, 2);
                }
            } else {
                PageNavigator.openHome(this, true, 3);
            }
            return;
        }

        // Read only for the log line; startMyVerify reads the shared flag itself.
        boolean fromMyVerify = Constants.fromMyVerify;
        LogUtil.d("是否是验证返回来的：" + fromMyVerify + " 实名认证状态" + UserConfig.getVerifyType2());


        Context context = this;
        // Clears the cached nickname each time the login flow runs.
        Cache.getInstance(context).save("myNickName", "");

        //实名认证开启
        if (UserConfig.getVerifyType2() == 1) {
            // Verify type 1 uses the newer check and any other value the older one; either may set
            // startVerify.
            startNewMyVerify();
        } else {
            startMyVerify();
        }

        // When a verification step applies, stop here, leaving both login panels in their layout
        // defaults.
        if (startVerify) {
            return;
        }

        //登陆成功的
        if (UserConfig.isLogin2()) {
            // Reached only by logged-in users whose account is empty, because the other case
            // returned above. With a bundle but no extKey nothing happens here, and the login UI
            // below is still set up.
            if (bundle != null) {
                String extKey = bundle.getString("extKey");
                if (extKey != null) {
                    LogUtil.d("zdynr", extKey);
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    intent1.putExtra("tuisong", extKey);
                    startActivity(intent1);
                    this.finish();
                }
            } else {
                PageNavigator.openHome(this, true, 4);
            }
        }

        initEventCallback();

        LogUtil.d(logTag, "快捷登录查看状态--id--" + UserConfig.getMUserId2() + "--loginState--" + UserConfig.getLoginVerifyState2());
        UserConfig.getMUserId2();
        // The quick-login panel needs a non-zero user id, a non-empty token and login verify state
        // 5; every other combination falls through to the plain login buttons.
        if (UserConfig.getMUserId2() != 0 && !TextUtils.isEmpty(UserConfig.getMToken2())) {
            if (UserConfig.getLoginVerifyState2() == 5) {
                findViewById(R.id.login_lin1).setVisibility(View.VISIBLE);
                findViewById(R.id.login_lin2).setVisibility(View.GONE);
                TextView nick = findViewById(R.id.login_name);
                nick.setText(UserConfig.getMNick2());
                ImageView img = findViewById(R.id.login_img);
                GlideUtil.loadRoundIv(context, img, UserConfig.getMAvatar2());
                // Only installs the click handler on login_next; the login request is sent when it
                // is tapped.
                quickLogin();
                return;
            }
        }
        findViewById(R.id.login_lin1).setVisibility(View.GONE);
        findViewById(R.id.login_lin2).setVisibility(View.VISIBLE);

    }

    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {
        // The background is recycled after the default back handling; onResume restarts the
        // scrolling if the screen is shown again.
        super.onBackPressed();
        LogUtil.d("退出应用");

        //回收
        LoginBackground.recycleBackground();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 每次可见执行刷新
     */
    @Override
    public void onResume() {
        // Runs on every return to this screen, so button visibility is recomputed each time and
        // initCustomer resets to the single-panel layout, discarding any two-panel state set
        // earlier.
        super.onResume();

        initWxBt();

        initPhoneBtView();

        initCustomer();

        // IM is released here as well as in onCreate, so coming back from another page also drops
        // it.
        AppHelper2.releaseIm();
        //启动自动滚动图片
        LoginBackground.startAutoScroll(findViewById(R.id.scroll_layout), findViewById(R.id.login_img_bg));
    }

    /**
     * On the channels that checkHuaWei gates, the permission request waits for consent: without
     * stored consent showAgreeDialog takes over, and with it the box is shown and can be toggled.
     * Other channels request permissions at once.
     */
    private void initBase() {
        //代表当前需求需要判断是华为或者通用渠道
        if (ChannelChecker.isHuaweiOrGeneralChannel()) {
            if (!UserConfig.isAgree2()) {
                showAgreeDialog();
            } else {
                checkCameraPermission();
                findViewById(R.id.login_check_icon_click).setVisibility(View.VISIBLE);
                // isCheck is false on a fresh instance, so even with stored consent the user must
                // tick the box before checkHuaWei lets a login through.
                if (isCheck) {
                    ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_check_icon);
                }
                // Tapping toggles isCheck. Ticking also stores consent, but unticking does not
                // withdraw it.
                findViewById(R.id.login_parent).setOnClickListener(v -> {
                    if (!isCheck) {
                        isCheck = true;
                        UserConfig.markAgreed();
                        ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_check_icon);
                    } else {
                        isCheck = false;
                        ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_uncheck_icon);
                    }
                });
            }
        } else {
            //其他渠道
            checkCameraPermission();
        }

        findViewById(R.id.login_user_agreement).setOnClickListener(v -> Navigator.openMyWeb(LoginActivity.this, 2)); //用户协议
        findViewById(R.id.login_user_private).setOnClickListener(v -> Navigator.openMyWeb(LoginActivity.this, 1)); //隐私权政策

        ((ImageView) findViewById(R.id.loginByPhone)).setOnClickListener(v -> initPhoneBt());
        ((ImageView) findViewById(R.id.loginByPhone)).setOnTouchListener((v, event) -> {
            // The press overlay shows on ACTION_DOWN and hides on ACTION_UP; returning false lets
            // the click listener still fire.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                findViewById(R.id.phonePress).setVisibility(View.VISIBLE);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                findViewById(R.id.phonePress).setVisibility(View.GONE);
            }
            return false;
        });
        ((ImageView) findViewById(R.id.loginByWx)).setOnClickListener(v -> initWeChatBt());
        ((ImageView) findViewById(R.id.loginByWx)).setOnTouchListener((v, event) -> {
            // Same press-overlay handling for the WeChat button.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                findViewById(R.id.wxPress).setVisibility(View.VISIBLE);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                findViewById(R.id.wxPress).setVisibility(View.GONE);
            }
            return false;
        });
    }

    private void initWxBt() {
        // Hides the WeChat entry on one channel; this runs again on each onResume.
        if (ChannelChecker.isYiduiZhaohuiChannel()) {
            findViewById(R.id.loginWxParent).setVisibility(View.GONE);
        } else {
            findViewById(R.id.loginWxParent).setVisibility(View.VISIBLE);
        }
    }

    private void initPhoneBtView() {
        // On one channel the phone entry follows a stored flag; elsewhere it is always shown. An
        // EventUpdatePhoneBt can change this until the next onResume.
        if (ChannelChecker.isJmlHuaweiChannel()) {
            if (!(Boolean) UserConfig.showPhoneLoginDelegate.getValue(UserConfig.delegatedProperties[129])) {
                findViewById(R.id.loginPhoneParent).setVisibility(View.GONE);
            } else {
                findViewById(R.id.loginPhoneParent).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.loginPhoneParent).setVisibility(View.VISIBLE);
        }
    }

    /**
     * State 0 shows the phone entry and any other state hides it; the null check skips the update
     * when the view is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhoneLongBt(EventUpdatePhoneBt event) {
        if (findViewById(R.id.loginPhoneParent) == null) return;
        if (event.getState() == 0) {
            findViewById(R.id.loginPhoneParent).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loginPhoneParent).setVisibility(View.GONE);
        }
    }

    /**
     * Checks agreement first, then requires WeChat to be installed before the auth request is
     * sent.
     */
    private void initWeChatBt() {
        if (checkHuaWei()) return;

        if (!WeChatApi.isInstalled(this)) {
            ToastKt.showToast(this, this, "您还未安装微信客户端！");
        } else {
            loginByWechat();
        }
    }

    /**
     * Also reached from the reward animation and from the page listener, so all three share the
     * agreement check.
     */
    private void initPhoneBt() {
        if (checkHuaWei()) return;
        PageNavigator.openPage(this, 7, false);
    }

    /**
     * On tap: check agreement, start app init tagged "login", record a stat event, then send a
     * login request built from the stored user id. Success sets login state 0 and type 1 and
     * finishes the screen; failure shows the message except for codes 2 and 7.
     */
    private void quickLogin() {
        ((ImageView) findViewById(R.id.login_next)).setOnClickListener(v -> {
            if (checkHuaWei()) return;
            AppInitManager.getInstance().startInit("login");

            AppHelper2.recordStatEvent(this, "click_LogInImmediatelye_InLoginPage");
            LoginRequest request = AppHelper2.buildLoginRequest(this, 0, "", "", UserConfig.getMUserId2());
            getMPresenter2().login(LoginActivity.this, request, 0, new CallbackAdapter() {
                @Override
                public void onSuccess(Object data, String msg, int code, int posit) {
                    super.onSuccess(data, msg, code, posit);
                    Log.e("newloginSuccess", "aaaa" + code);
                    UserConfig.setLoginstate(0);
                    UserConfig.setLoginType(1);
                    ToastKt.showToast(LoginActivity.this, LoginActivity.this, "登录成功");
                    finish();
                }

                @Override
                public void onFail(String msg, int code, int posit) {
                    super.onFail(msg, code, posit);
                    Log.e("newloginSuccess", "bbbb" + code);

                    if (code != 2 && code != 7) {
                        ToastKt.showToast(LoginActivity.this, LoginActivity.this, String.valueOf(msg));
                    }
                }
            });
            // Runs right after the request is sent, not after its result.
            AppHelper2.setSeniorCollect(false, 0);
        });
    }

    /**
     * initBase calls this only when consent is not yet stored. The box is shown and made
     * toggleable first, so it works while the dialog is open.
     */
    private void showAgreeDialog() {

        findViewById(R.id.login_check_icon_click).setVisibility(View.VISIBLE);

        findViewById(R.id.login_parent).setOnClickListener(v -> {
            if (!isCheck) {
                isCheck = true;
                UserConfig.markAgreed();
                ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_check_icon);
            } else {
                isCheck = false;
                ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_uncheck_icon);
            }
        });

        if (!UserConfig.isAgree2()) {
            final AgreementView dialog = new AgreementView(this);
            dialog.show();
            // Accepting stores consent, ticks the box on every channel but one, and starts the
            // permission request.
            dialog.setCallback(() -> {
                dialog.dismiss();
                UserConfig.markAgreed();
                if (!ChannelChecker.isYiduiChannel()) {
                    isCheck = true;
                    ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_check_icon);
                }
                checkCameraPermission();
            });
        }

        // Checked right after show(), before the dialog callback can run, so consent given in the
        // dialog is handled by the callback rather than here.
        if (UserConfig.isAgree2()) {
            checkCameraPermission();
            isCheck = true;
            ((ImageView) findViewById(R.id.login_check_icon_click)).setImageResource(R.mipmap.login_check_icon);
        }

    }

    /**
     * 通过页面跳转获取事件回调
     */
    private void initEventCallback() {
        // Replaces any earlier page listener with one bound to this instance; null actions and
        // actions outside the four cases do nothing.
        PageNavigator.setPageListener(pageAction -> {
            if (pageAction == null) {
                return;
            }
            switch (pageAction) {
                case PRIVACY_POLICY:
                    Navigator.openMyWeb(this, 1);//隐私权政策
                    break;
                case USER_PROTOCOL:
                    Navigator.openMyWeb(this, 2);//用户协议
                    break;
                case LOGIN_BY_PHONE:
                    initPhoneBt();
                    break;
                case LOGIN_BY_WE_CHAT:
                    initWeChatBt();
                    break;
            }
        });
    }

    //华为或通用渠道下未勾选协议时提示并返回true
    boolean checkHuaWei() {
        //不同意协议
        if (ChannelChecker.isHuaweiOrGeneralChannel() && !isCheck) {
            // Only the on-screen isCheck counts here; consent stored from an earlier visit does
            // not pass this check.
            AppHelper2.showToast("请先勾选同意隐私协议");
            return true;
        }
        return false;
    }

    /**
     * Called from onResume, so each visit starts with the single-panel layout;
     * startInitCustomer(true) is reached only through other callers.
     */
    private void initCustomer() {
        startInitCustomer(false);
    }

    /**
     * 显示客服入口，并切换两种登录布局
     */
    void startInitCustomer(final boolean isShow) {
        // On one channel a feedback entry is shown: the second one for the two-panel layout, the
        // first otherwise. Neither is hidden again here, so an entry stays visible once shown.
        if (ChannelChecker.isYiduiNewChannel()) {
            if (isShow) {
                findViewById(R.id.loginCustomerParent2).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.loginCustomer2)).setOnClickListener(v -> AppHelper2.openFeedback(LoginActivity.this));
            } else {
                findViewById(R.id.loginCustomerParent).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.loginCustomer)).setOnClickListener(v -> AppHelper2.openFeedback(LoginActivity.this));
            }
        }
        // The two-panel layout starts the reward animation and makes it open phone login. The
        // single-panel branch hides panel two but does not stop the animation; onDestroy does
        // that.
        if (isShow) {
            findViewById(R.id.loginParentOne).setVisibility(View.GONE);
            findViewById(R.id.loginParentTwo).setVisibility(View.VISIBLE);
            AppHelper2.startSvgaAnimation(findViewById(R.id.loginGetRewards));
            findViewById(R.id.loginGetRewards).setOnClickListener(v -> initPhoneBt());
        } else {
            findViewById(R.id.loginParentOne).setVisibility(View.VISIBLE);
            findViewById(R.id.loginParentTwo).setVisibility(View.GONE);
        }
    }


    /**
     * 启动检测是否需要实名认证
     */
    private void startMyVerify() {

        //登录过
        if (!TextUtils.isEmpty(UserConfig.getAccount2())
                && (UserConfig.getRealNameVerifyState2() != 1 || UserConfig.getVideoVerifyState2() != 1)) {

            // Applies only to users with an account whose real-name or video verification state is
            // not 1.
            Context mContext = this;
            boolean isOutLoginPage = Cache.getInstance(mContext).get("outLoginPage", false);
            int baseInfoState = AppUtils.getBaseInfoState(mContext);

            LogUtil.d(logTag, "isOutLoginPage 是否退出登录:" + isOutLoginPage + " 认证状态：" + baseInfoState + " fromMyVerify:" + Constants.fromMyVerify);

            // The shared flag alternates between visits: the first one opens a verification page
            // and sets it, the next clears it and shows the login UI, so the user is not sent back
            // in a loop. A stored outLoginPage flag also suppresses the redirect.
            if (!Constants.fromMyVerify && !isOutLoginPage) {
                startVerify = true;
                Constants.fromMyVerify = true;
                // Base info state 0 opens page 0; any other value opens page 4.
                if (baseInfoState == 0) {
                    PageNavigator.openPage(LoginActivity.this, 0, true);
                } else {
                    PageNavigator.openPage(LoginActivity.this, 4, true);
                }
            } else {
                Constants.fromMyVerify = false;
                return;
            }
        }

    }

    /**
     * Newer check: only for users with an account whose real-name state is not 1, and only when
     * sex is 0.
     */
    private void startNewMyVerify() {

        //登录过
        if (!TextUtils.isEmpty(UserConfig.getAccount2()) && (UserConfig.getRealNameVerifyState2() != 1)) {

            Context mContext = this;
            int baseInfoState = AppUtils.getVerifyBaseState(mContext);

            LogUtil.d(logTag, "isOutLoginPage 是否退出登录2:" + UserConfig.getNewVerifyGirlHeadLocal2() + " 认证状态：" + baseInfoState);

            if (UserConfig.getMSex2() == 0) {
                // Set even when the local head flag is false and no page opens, so initView still
                // returns early and shows neither panel's setup.
                startVerify = true;
                if (UserConfig.getNewVerifyGirlHeadLocal2()) {
                    PageNavigator.openPage(LoginActivity.this, 13, true);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCurrentView(MuteEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPermissions(EventPermission event) {
        // Only type 0 events are handled. SDK setup runs whatever the result, and a result of 0
        // also shows a prompt on every channel but one.
        if (event.getType() == 0) {
            LogUtil.logLogic("获取权限信息 login event:" + event.getResult());
            initSdkData();
            //非vivo渠道且未授权时提示
            if (!ChannelChecker.isVivoChannel() && event.getResult() == 0) {
                ToastHelper.showToastSafely("为了更好的体验，请打开此权限");
            }
        }
    }

    private void checkCameraPermission() {
        // On one channel, once the request has been made (the flag set in
        // checkCameraPermissionNew), SDK setup runs directly without asking again. Otherwise the
        // request goes out and SDK setup waits for the EventPermission reply.
        if (ChannelChecker.isVivoChannel()) {
            if ((Boolean) UserConfig.permissionLoginStatusDelegate.getValue(UserConfig.delegatedProperties[116])) {
                initSdkData();
                return;
            }
        }

        checkCameraPermissionNew();
    }

    private void initSdkData() {
        AppInitializer.initialize(this, 0);

        // TrackAgent is set up on every channel except one channel group.
        if (!ChannelChecker.isBaiduChannelGroup()) {
            TrackAgent.init(getApplication(), ChannelChecker.getHotYunId(), "liangyaun_baidu");
        }
    }

    private void checkCameraPermissionNew() {
        // The flag is stored before the request, so a later visit on that channel skips the
        // request even if this one is denied.
        UserConfig.permissionLoginStatusDelegate.setValue(UserConfig.delegatedProperties[116], Boolean.TRUE);
        LogUtil.logLogic("LoginActivity申请权限");
        PermissionRequester.requestStartupPermissions(this);
    }

    //执行微信登录
    void loginByWechat() {
        // Also called from the WeChat progress callback after status 1, which does not pass
        // through checkHuaWei.
        WeChatApi.sendLoginAuth(this);
    }

    @Override
    public void uploadHeartFail() {

    }

    public void followSuccess() {
         
    }

    @Override
    public void getbannerListSuccess(bannerList banner, int type) {

    }

    @Override
    public void getrefreshHelloSuccess(refreshHello te) {
         
    }

    @Override
    public void getlikeDynamicSuccess(refreshHello te) {

    }

    @Override
    public void getrefreshVideoEffectSuccess(refreshHello te) {

    }

    @Override
    public void getdynamicPlazaSuccess(PersonaDynamicRespondList te) {

    }

    public void getsyncUserStartAppSuccess(refreshHello te) {
         
    }

    @Override
    public void getImSigSuccess(ImSig imSig) {

    }

    public void getHelloCfgSuccess(HelloCfgList helloCfgList) {
         
    }

    @Override
    public void getHelloCfgV2Success(HelloCfgList helloCfgList) {

    }

    @Override
    public void getQuickAccostUserSuccess(QuickAccostUserResult result) {

    }

    @Override
    public void getVideoEffectCfgSuccess(HelloCfgList helloCfgList) {

    }

    @Override
    public void showError(int errorCode, int requestCode, String errorMsg) {
         
    }

    @Override
    public void showLoading() {
         
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents reach OpenInstallHelper on every channel, while init in onCreate runs only
        // on one.
        OpenInstallHelper.handleIntent(intent);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 开始升级
     */
    public void startUpdate(String url) {
        // A null or empty url skips the update. code becomes forceUpdate and path the dialog text,
        // so both must be set before this call, as getVersionInfoSuccess does.
        if (!TextUtils.isEmpty(url)) {
            AppUpdate update = new AppUpdate.Builder()
                    .newVersionUrl(url)
                    .isSilentMode(false)
                    .updateInfo(path)
                    .updateResourceId(R.layout.dialog_update)
                    .forceUpdate(code)
                    .build();
            new com.open.hule.library.downloadmanager.UpdateManager().startUpdate(this, update);
        }
    }

    @Override
    public void getVersionInfoSuccess(VersionInfo versionInfo) {
        LogUtil.d("版本更新xx:" + versionInfo.toString());
        // getA() of 0 means no update. A value of 2 sets code to 1, and any other non-zero value
        // sets it to 0; for example getA()=1 gives code 0 with the same url handling.
        if (versionInfo.getA() != 0) {
            this.path = versionInfo.getB();
            if (versionInfo.getA() == 2) {
                code = 1;
                startUpdate(versionInfo.getC());
            } else {
                code = 0;
                startUpdate(versionInfo.getC());
            }
        }
    }

    @Override
    public void getVersionInfoSuccess2(VersionInfo versionInfo) {

    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}

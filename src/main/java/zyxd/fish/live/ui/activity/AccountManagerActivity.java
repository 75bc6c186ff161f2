/*
 * Account management page that loads the user's SettingInfo through an RxJava request whose
 * disposable is handed to SetPresenter. It shows whether a phone is bound, and makes the phone row
 * open a bind-phone page only when A is not 1. The top bar's right action opens a logout web page.
 * That page's address is fetched again on every onResume and kept in resetAccountUrl, and until a
 * fetch succeeds the action does nothing. The last SettingInfo received is kept in mSettingInfo,
 * so an EventBus RoomLeaveEvent can mark the phone as bound and redraw the row without a new
 * request.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.bean.SettingInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import app.fish.live.event.RoomLeaveEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.mvp.contract.SettingContract;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.model.SetModel;
import zyxd.fish.live.mvp.presenter.ErrorConsumer;
import zyxd.fish.live.mvp.presenter.SettingInfoConsumer;
import zyxd.fish.live.mvp.presenter.SetPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.PageNavigator;
import fish.live.utils.AppHelper;
import fish.live.utils.RequestErrorHandler;

public final class AccountManagerActivity extends BaseActivity implements SettingContract.SettingView {
    private final String TAG = "AccountManagerActivity账户管理--";
    /**
     * Starts empty, and an empty or null value turns the right-action tap into a no-op.
     * requestHtmlInfo fills it from getLogoutH5.
     */
    private String resetAccountUrl = "";
    /**
     * The presenter is created on first access. initView attaches this activity to it as the view.
     */
    private final Lazy mPresenter$delegate =
            LazyKt.lazy(new Function0<SetPresenter>() {
                @Override
                public final SetPresenter invoke() {
                    return new SetPresenter();
                }
            });
    /**
     * The last SettingInfo passed to getSettingInfoSuccess. It is null until then, and adminUpdate
     * does nothing while it is null.
     */
    private SettingInfo mSettingInfo;

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_account_manager;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void start() {
        SetPresenter mPresenterTag = getMPresenter();
        UserConfig userConfig = UserConfig.INSTANCE;
        Long userId = UserConfig.getMUserId2();
        User user = new User(userId);
        Intrinsics.checkNotNullParameter(user, "user");
        // The loading view is shown on the activity returned by ZyBaseAgent, and the request then
        // runs directly on SetModel.
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        Log.i("getSettingInfo", user.toString());
        // Reading the presenter's lazy model forces it to be created before the request; the
        // returned value itself is not used.
        mPresenterTag.model$delegate.getValue();
        // retryWhen with RetryWithDelay decides when an error resubscribes. Results and errors
        // that reach the subscriber go to consumers built around the presenter.
        Disposable disposable = SetModel.getSettingInfo(user)
                .retryWhen(new RetryWithDelay())
                .subscribe((Consumer) new SettingInfoConsumer(mPresenterTag), (Consumer) new ErrorConsumer(mPresenterTag));
        Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
        // The disposable is handed to the presenter through addSubscription rather than kept in
        // this activity.
        mPresenterTag.addSubscription(disposable);
    }

    private final SetPresenter getMPresenter() {
        return (SetPresenter) this.mPresenter$delegate.getValue();
    }

    @Override
    public final void initView() {
        getMPresenter().attachView(this);
        initRest();
    }

    /**
     * Chooses the right-side text. It is "注销" when the channel is the Huawei one and
     * isCheckServer2 is true, or when isInPromoGroup is true; otherwise it is an empty string. For
     * example, a Huawei channel with isCheckServer2 false and no promo group falls through both
     * checks and gets "".
     */
    private final void initRest() {
        String str;
        if (ChannelChecker.isJmlHuaweiChannel()) {
            UserConfig userConfig = UserConfig.INSTANCE;
            if (UserConfig.isCheckServer2()) {
                str = "注销";
                initBackView(str);
                return;
            }
        }
        if (ChannelChecker.isInPromoGroup()) {
            str = "注销";
        } else {
            str = "";
        }
        initBackView(str);
    }

    /**
     * Same listener as initBackView(String), but with the right text fixed to "注销".
     */
    private final void initBackView() {
        AppHelper.setupTopBarWithText((Activity) this, "账户管理", true, "注销", new ActionListener() {
            @Override
            public final void callback(PageAction pageAction) {
                if (pageAction == PageAction.TOP_VIEW_RIGHT_ICON) {
                    LogUtil.d(AccountManagerActivity.this.TAG, "账户管理页点击" + AccountManagerActivity.this.resetAccountUrl);
                    if (!TextUtils.isEmpty(AccountManagerActivity.this.resetAccountUrl)) {
                        AccountManagerActivity activity = AccountManagerActivity.this;
                        AppHelper.openWebPage((Activity) activity, activity.resetAccountUrl, "注销");
                    }
                } else {
                    AccountManagerActivity.this.finish();
                }
            }
        });
    }

    private final void initBackView(final String rightText) {
        // TOP_VIEW_RIGHT_ICON is treated as the logout action, and every other PageAction finishes
        // the activity.
        AppHelper.setupTopBarWithText((Activity) this, "账户管理", true, rightText, new ActionListener() {
            @Override
            public final void callback(PageAction pageAction) {
                if (pageAction == PageAction.TOP_VIEW_RIGHT_ICON) {
                    LogUtil.d(AccountManagerActivity.this.TAG, "账户管理页点击" + AccountManagerActivity.this.resetAccountUrl);
                    // A tap before requestHtmlInfo has stored a URL, or after the server returned
                    // an empty or null one, is ignored.
                    if (!TextUtils.isEmpty(AccountManagerActivity.this.resetAccountUrl)) {
                        AccountManagerActivity activity = AccountManagerActivity.this;
                        AppHelper.openWebPage((Activity) activity, activity.resetAccountUrl, "注销");
                    }
                } else {
                    AccountManagerActivity.this.finish();
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The logout URL is requested on every resume. The callback overrides only onSuccess, so a
        // failed request leaves the previously stored URL in place.
        requestHtmlInfo();
    }

    private final void requestHtmlInfo() {
        AccountManagerActivity accountManagerActivity = this;
        UserConfig userConfig = UserConfig.INSTANCE;
        HttpApi.getHtmlInfo(accountManagerActivity, UserConfig.getMUserId2(), (CallbackAdapter) new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, int flag) {
                Intrinsics.checkNotNullParameter(object, "object");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // super.onSuccess runs first so the base adapter's handling is kept. The object is
                // then cast to HtmlInfo.
                super.onSuccess(object, msg, code, flag);
                HtmlInfo htmlInfo = (HtmlInfo) object;
                LogUtil.d(AccountManagerActivity.this.TAG, "请求H5链接成功取值--" + htmlInfo);
                AccountManagerActivity.this.resetAccountUrl = htmlInfo.getLogoutH5();
                LogUtil.d(AccountManagerActivity.this.TAG, "注销 Url: " + AccountManagerActivity.this.resetAccountUrl);
            }
        });
    }

    // Marks the phone as bound and refreshes the phone row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void adminUpdate(RoomLeaveEvent roomLeaveEvent) {
        // Nothing happens before a SettingInfo has arrived. Setting A to 1 sends
        // getSettingInfoSuccess down its first branch, which reads F, so F is filled from
        // UserConfig first.
        Intrinsics.checkNotNullParameter(roomLeaveEvent, "event");
        SettingInfo settingInfo = this.mSettingInfo;
        if (settingInfo != null) {
            settingInfo.setA(1);
            settingInfo.setF(UserConfig.getUserPhoneNumber());
        }
        SettingInfo settingInfo2 = this.mSettingInfo;
        if (settingInfo2 != null) {
            if (settingInfo2 == null) {
                Intrinsics.throwNpe();
            }
            getSettingInfoSuccess(settingInfo2);
        }
    }

    @Override
    public final void getSettingInfoSuccess(SettingInfo settingInfo) {
        Intrinsics.checkNotNullParameter(settingInfo, "settingInfo");
        LogUtil.d(this.TAG, "请求账户管理设置接口成功：" + settingInfo);
        // Stored before any view work so that adminUpdate can patch and redraw this same object
        // later.
        this.mSettingInfo = settingInfo;
        TextView phoneView = (TextView) findViewById(com.xld.lyuan.R.id.account_phone);
        // A equal to 1 shows F in black with no drawables and removes the row's click listener, so
        // the number cannot be changed from here. Any other value shows the not-bound text with a
        // right arrow and makes the row open the bind-phone page.
        if (settingInfo.getA() == 1) {
            Intrinsics.checkNotNullExpressionValue(phoneView, "accountPhone");
            phoneView.setText(settingInfo.getF());
            phoneView.setTextColor(getResources().getColor(R.color.black_three));
            phoneView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            ((FrameLayout) findViewById(R.id.account_phone_ll)).setOnClickListener(null);
            return;
        }
        TextView phoneView2 = (TextView) findViewById(R.id.account_phone);
        Intrinsics.checkNotNullExpressionValue(phoneView2, "account_phone");
        phoneView2.setText(getString(R.string.tv_no_bind));
        TextView phoneView3 = (TextView) findViewById(R.id.account_phone);
        Intrinsics.checkNotNullExpressionValue(phoneView3, "account_phone");
        phoneView3.setTextColor(getResources().getColor(R.color.live_text_three));
        Drawable drawable = getResources().getDrawable(R.mipmap.back_black_right_one);
        if (phoneView != null) {
            phoneView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        }
        ((FrameLayout) findViewById(R.id.account_phone_ll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountManagerActivity.this.jumpToBindPhonePage();
            }
        });
    }

    private final void jumpToBindPhonePage() {
        LogUtil.d(this.TAG, "跳转绑定手机页面");
        PageNavigator.openPageFrom((Activity) this, 1, false, "AccountManagerActivity");
    }

    @Override
    public final void showError(int code, int flag, String msg) {
        // Errors are delegated with this activity as context, so code and flag decide the reaction
        // inside RequestErrorHandler.
        Intrinsics.checkNotNullParameter(msg, "msg");
        RequestErrorHandler errorHandler = RequestErrorHandler.INSTANCE;
        RequestErrorHandler.handleRequestError(code, flag, (Activity) this, msg);
    }

    @Override
    public final void showLoading() {
        // These map onto BaseActivity's dialog helpers. start itself uses MyLoadViewManager, which
        // is a separate loading view.
        showLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }
}

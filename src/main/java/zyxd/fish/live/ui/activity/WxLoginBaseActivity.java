/*
 * Receives WeChat SDK callbacks for auth requests: each incoming intent is passed to
 * WeChatApi.handleIntent, which calls back onReq or onResp on this activity. A successful auth
 * response stores its code in UserConfig and, depending on the stored wxlogin flag, either logs in
 * with it through LoginPresenter or binds it to the current user through HttpApi.wxAuthorize. A
 * successful login records the account through updateLoginData, and a successful authorization
 * posts a RankEvent on the default EventBus. onCreate finishes the activity right after
 * dispatching, and other paths call finish as well.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.RankEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.overlay.WeChatApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.ToastHelper;

/**
 * 微信登录回调Activity，处理微信授权与登录
 */
public class WxLoginBaseActivity extends MyBaseActivity implements IWXAPIEventHandler {

    private final String TAG = "WxBaseActivity_";
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onCreate");
        WeChatApi.handleIntent(this, getIntent(), this);
        // The activity is finished as soon as the intent has been dispatched, whatever the
        // response was.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onRestart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading view held by the MyLoadViewManager singleton.
        MyLoadViewManager.getInstance().close();
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onDestroy");
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onNewIntent");
        // setIntent keeps getIntent in step with the response handled in this relaunch.
        setIntent(intent);
        WeChatApi. handleIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onResp");
        if (resp == null) {
            // A null response shows a toast and closes the screen without sending any request.
            ToastHelper.showToast("");
            finish();
            return;
        }
        int type = resp.getType();
        // Type 1 is the only type handled, and the cast to SendAuth.Resp below relies on it; any
        // other type is only logged before finish.
        if (type == 1) {   //微信授权、登录
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) resp).code;
                if (!TextUtils.isEmpty(code)) {
                    // The code is saved through the Kotlin delegate before either request, so
                    // updateLoginData can later read it back as the account.
                    UserConfig.loginAppId$delegate.setValue(UserConfig.$$delegatedProperties[25], code);
                    //0登录 1授权
                    if (((Number) UserConfig.wxlogin$delegate.getValue(UserConfig.$$delegatedProperties[11])).intValue() == 0){
                        //登录
                        startLogin(code);
                    }else {
                        //授权
                        startAuthor(code);
                    }
                    // Returning skips the finish at the end of this method; closing is left to
                    // updateLoginData after a login, or to the authorize success callback.
                    return;
                } else {
                    ToastHelper.showToast("");
                }
            } else {
                // A non-OK errCode is only logged before the screen closes.
                Log.e("ZyDomestic_", resp.errCode+"");
            }
        } else {
            Log.e("ZyDomestic_", type+"");
        }
        finish();
    }

    /**
     * 执行登录
     */
    private void startLogin(String code) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"微信登录");
        // The WeChat code becomes the credential of the login request built by AppHelper2.
        LoginRequest loginReq = AppHelper2.buildLoginRequest(WxLoginBaseActivity.this, 2, code, "", 0L);
        new LoginPresenter().login(this, loginReq, 0, new CallbackAdapter() {

            @Override
            public void onFail(String msg, int code, int tag) {
                super.onFail(msg, code, tag);
                ToastHelper.showToast(msg);
                Log.e("ZyDomestic_", code+" msg:"+msg);
                if(code != 2 && code != 7) {
                    ToastHelper.showToast(msg);
                }
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int tag) {
                super.onSuccess(object, msg, code, tag);
                Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"微信登录成功");
                // Only a successful login updates the stored login state; a failure leaves it
                // untouched and only shows messages.
                updateLoginData();
            }
        });
        // This runs as soon as the login request has been issued, whatever its outcome.
        AppHelper2.setSeniorCollect(false,0);
    }

    /**
     * 执行授权
     */
    private void startAuthor(String code) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"微信授权");
        HttpApi.wxAuthorize(this, UserConfig.getMUserId2(), code, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int tag) {
                super.onFail(msg, code, tag);
                Log.e("ZyDomestic_", "");
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int tag) {
                super.onSuccess(object, msg, code, tag);
                Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"微信授权成功");
                // Listeners on the default EventBus learn of a successful authorization through
                // RankEvent; a failure only logs and posts nothing.
                EventBus.getDefault().post(new RankEvent());
                Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"授权成功");
                finish();
            }
        });
    }

    private void updateLoginData() {
        // Marks the user logged in with login type 2, then copies the code stored in onResp into
        // the account, so onResp must have run first.
        UserConfig.setLoginstate(1);//已登录
        UserConfig.setLoginType(2);//微信登录
        UserConfig.setAccount((String) UserConfig.loginAppId$delegate.getValue(UserConfig.$$delegatedProperties[25]));
        AppHelper2.recordStatEvent(this, "click_WechatBT_inLoginPage");
        finish();
    }
}

/*
 * Receives WeChat payment callbacks: each incoming intent, on creation or relaunch, goes to
 * WeChatApi.handleIntent, which calls back onResp with the result. The response's errCode is
 * handed to PayHelper.onPayResult and the screen closes, while a null response closes it without
 * reporting a result.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import zyxd.fish.live.overlay.PayHelper;
import zyxd.fish.live.overlay.WeChatApi;

public class WxPayBaseActivity extends MyBaseActivity implements IWXAPIEventHandler {

    private final String TAG = "WxPayBaseActivity";

    /**
     * 微信回调信息处理
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onCreate");
        WeChatApi.handleIntent(this, getIntent(), this);
    }

    /**
     * 微信回调信息处理（再次接收）
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onNewIntent");
        // setIntent keeps getIntent matching the intent handled on this relaunch.
        setIntent(intent);
        WeChatApi.handleIntent(this, intent, this);
    }

    /**
     * 微信请求
     * @param baseReq 抽象基类
     */
    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onReq");
    }

    /**
     * 微信支付回调，将结果码交给支付处理后关闭页面
     * @param baseResp 抽象基类
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onResp");
        if (baseResp == null) {
            finish();
            return;
        }
        // Only the errCode is forwarded, and PayHelper decides what each result code means.
        PayHelper.onPayResult(baseResp.errCode);
        finish();
    }

    /**
     * 再次获取焦点
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ZyDomestic_", "ZyDomestic_"+TAG+"onResume");
    }

}

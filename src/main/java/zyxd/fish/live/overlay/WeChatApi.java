/*
 * Holds one shared WeChat SDK API object for the app and creates it lazily. init builds and
 * registers it with the app id from ChannelChecker.getConfigA(). It also registers a receiver that
 * registers the app again whenever the SDK's refresh broadcast arrives. The other methods call
 * init first when api is still null, then hand intents, requests or login to it.
 */
package zyxd.fish.live.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatApi {

    /**
     * Package-visible so PayHelper can check and use it directly; it stays null until init
     * succeeds.
     */
    static IWXAPI api;

    public static void init(Context context) {
        try {
            api = WXAPIFactory.createWXAPI(context, ChannelChecker.getConfigA(), true);
            api.registerApp(ChannelChecker.getConfigA());
            IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public final void onReceive(Context ctx, Intent intent) {
                    api.registerApp(ChannelChecker.getConfigA());
                }
            }, filter);
        } catch (Exception e) {
            // Any failure is only logged, leaving api as it was, possibly null.
            e.printStackTrace();
        }
    }

    public static void handleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        if (api == null) {
            init(context);
        }
        try {
            api.handleIntent(intent, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(Context context, BaseReq request) {
        if (api == null) {
            init(context);
        }
        try {
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendLoginAuth(Context context) {
        if (api == null) {
            init(context);
        }
        try {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests a login that can read the user's basic profile.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInstalled(Context context) {
        if (api == null) {
            init(context);
        }
        return api.isWXAppInstalled();
    }
}

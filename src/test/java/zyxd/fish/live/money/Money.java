package zyxd.fish.live.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.backend.Store;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.wxapi.WXPayEntryActivity;

/** The Mine tab of a logged-in user, the WeChat app's answers, and the stand-in backend's orders. */
final class Money {
    private Money() {
    }

    /** Logs the user in and shows the Mine tab; returns the page it sits in. */
    static FragmentActivity mineTab(String phone) throws Exception {
        AppRunner.backend();
        TestUsers.login(Robolectric.buildActivity(Activity.class).setup().get(), phone);
        return Shown.mineTab();
    }

    /** Opens the page the current one started (the app's own intent). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> page) {
        Intent i = Shown.started(from);
        if (i == null || !page.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(page, i).setup();
    }

    /** The WeChat app's answer to a pay request: a PayResp to the pay entry page. */
    static Activity wechatAnswers(ActivityController<?> paying, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return wechatAnswers(paying, resp, WXPayEntryActivity.class);
    }

    /**
     * The WeChat app's answer (resp) to the app's request, sent through the SDK's channel to its entry
     * page over the asking page, which resumes once the entry page closes. Returns the entry page.
     */
    static Activity wechatAnswers(ActivityController<?> asking, BaseResp resp, Class<? extends Activity> entryPage) {
        Activity from = asking.pause().get();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = entryPage.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
        Activity entry = next(from, entryPage).get();
        asking.resume();
        return entry;
    }

    /** The user's orders at the stand-in backend (each: goods, pay channel, paid). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> orders(long user) {
        try {
            Field f = Store.class.getDeclaredField("orders");
            f.setAccessible(true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : ((Map<Long, JsonObject>) f.get(AppRunner.backend().store())).values()) {
                if (o.get("user").getAsLong() == user) out.add(o);
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Test only: the payment service tells the backend that this order is paid. */
    static void pay(JsonObject order) {
        order.addProperty("paid", true);
    }
}

/*
 * Tests WeChat login on a phone without the WeChat app. Tapping the WeChat button only shows the
 * not-installed toast. The test then builds the auth answer itself, packs it into a Bundle and
 * sends it through the SDK's MMessageActV2 channel. The started intent must target
 * WXEntryActivity, which is created and finishes at once, and the login screen is paused and
 * resumed around it as in a real switch of apps. The login must then reach GenderActivity with
 * login type 2 and the answer's code saved as the account.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.wxapi.WXEntryActivity;

/** Job 4: WeChat login: the WeChat app's SendAuth answer reaches the entry activity, which logs in with type 2. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatAnswerLogsNewUserIn_withoutWeChatTheUserIsTold() throws Exception {
        AppRunner.backend();
        AppRunner run = new AppRunner();
        Activity login = LoginScreens.loginScreen(run);
        // This phone has no WeChat app.
        login.findViewById(R.id.loginByWx).performClick();
        assertEquals("您还未安装微信客户端！", LoginScreens.toast());

        // The WeChat app answers an auth request as it does: SendAuth.Resp to <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code-401";
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        // The answer travels as a Bundle with the token key added, built the same way
        // Money.wechatAnswers builds it for the money tests.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Unlike Money.wechatAnswers, no targetClassName is set; the next lines confirm the intent
        // still targets WXEntryActivity.
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        args.bundle = bundle;
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pausing before the answer is sent and resuming after the entry activity finishes mirrors
        // leaving for WeChat and coming back; the wait for the gender page comes only after the
        // resume.
        phone.callActivityOnPause(login);
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity finishes in onCreate, so the login screen comes back to the front.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
        phone.callActivityOnResume(login);

        LoginScreens.await(run, GenderActivity.class, 10_000);
        assertEquals(2, UserConfig.getLoginType());
        // The account saved is the auth code from the answer, so the app passed that code on as
        // the login account.
        assertEquals(resp.code, UserConfig.getAccount2());
        assertNotEquals(0L, UserConfig.getMUserId2());
    }
}

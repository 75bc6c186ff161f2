package zyxd.fish.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.callenia.baselibrary.utils.Cache;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.Reach;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.model.LoginModel;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.ui.activity.AccountManagerActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.PhoneVerifyActivity;
import zyxd.fish.live.ui.activity.ResetActivity;
import zyxd.fish.live.ui.activity.SettingActivity;
import zyxd.fish.live.web.MyWebPage;
import zyxd.fish.live.web.WebViewHelper;

/** Jobs 45 and 46: logout from the settings, and the account page's way to cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Activity host;

    private long login(String phone) throws Exception {
        AppRunner.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        long id = TestUsers.login(host, phone).getA();
        AppRunner.idleUntil(() -> String.valueOf(id).equals(V2TIMManager.getInstance().getLoginUser()), 10_000);
        return id;
    }

    /** Job 45 and its rule: logout goes back to login, logs out of IM and clears the cached user. */
    @Test
    public void logoutClearsTheCachedUser() throws Exception {
        long me = login("13900094501");
        assertEquals(me, Cache.getInstance(host).getLong("fish_user_id", 0L));
        Activity settings = new AppRunner().start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.btn_login_out).performClick();
        Shown.waitToast("退出成功");
        Intent next = Shown.started(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals(0L, Cache.getInstance(host).getLong("fish_user_id", 0L));
        assertEquals(-1, UserConfig.getMSex());
        assertEquals("", UserConfig.getAccount2());
    }

    /** Job 46: the account page's cancel button opens the cancellation page the backend names (logoutH5), as in the first commit. */
    @Test
    public void cancelOpensTheCancellationPage() throws Exception {
        login("13900094601");
        Activity account = new AppRunner().start(AccountManagerActivity.class, new Intent());
        // The address comes with the H5 links the page asks for when it shows; until then the button opens nothing.
        Intent[] next = new Intent[1];
        AppRunner.idleUntil(() -> {
            account.findViewById(R.id.topViewRight).performClick();
            return (next[0] = Shown.started(account)) != null;
        }, 10_000);
        assertEquals(MyWebPage.class.getName(), next[0].getComponent().getClassName());
        assertEquals(AppRunner.backend().url() + "h5/logout.html", next[0].getStringExtra(WebViewHelper.URL_KEY));
        Activity page = Robolectric.buildActivity(MyWebPage.class, next[0]).setup().get();
        assertNotNull(Shown.withText(page.getWindow().getDecorView(), "注销"));
    }

    /** Job 46: the cancellation page (which nothing in the first commit opens) signs the account out at the backend once its notice is ticked. */
    @Test
    public void cancellationSignsTheAccountOut() throws Exception {
        long me = login("13900094602");
        Activity reset = new AppRunner().start(ResetActivity.class, new Intent());
        // "Next" does nothing until the notice is ticked.
        reset.findViewById(R.id.resetNextOne).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.resetViewOne).getVisibility());
        reset.findViewById(R.id.resetCheckIcon).performClick();
        reset.findViewById(R.id.resetNextOne).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.resetViewTwo).getVisibility());
        reset.findViewById(R.id.resetConfirm).performClick();
        reset.findViewById(R.id.dialog_type_one_confirm).performClick();
        AppRunner.idleUntil(reset::isFinishing, 10_000);
        assertTrue(Shown.toast().startsWith("账号注销成功"));
        assertEquals(LoginActivity.class.getName(), Shown.started(reset).getComponent().getClassName());
        // The old session no longer works at the backend.
        HttpResult<UserInfo> after = Shown.await(FindModel.getUserInfo(new UserInfoRequest(me, me, me)));
        assertEquals(2, after.getCode());
    }

    /** Job 46's page: a phone bound from the account page's phone row shows in that row on the way back. */
    @Test
    public void phoneBoundFromTheAccountPageShowsInIt() throws Exception {
        BackendServer backend = AppRunner.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Signed in with WeChat, so no phone is bound yet.
        LoginPresenter.saveLoginResponse(Shown.await(LoginModel.login(
                new LoginRequest(0L, 2, "wx-0094701", null, null, null, null, null, null, null, null, null))).getData(), host, 1);
        Activity account = new AppRunner().start(AccountManagerActivity.class, new Intent());
        TextView phone = account.findViewById(R.id.account_phone);
        AppRunner.idleUntil(() -> account.getString(R.string.tv_no_bind).contentEquals(phone.getText()), 10_000);
        Reach.check(account);
        account.findViewById(R.id.account_phone_ll).performClick();
        Activity bind = Robolectric.buildActivity(PhoneVerifyActivity.class, Shown.started(account)).setup().get();
        ((EditText) bind.findViewById(R.id.phoneVerifyNumInput)).setText("13900094701");
        bind.findViewById(R.id.phoneVerifySendCode).performClick();
        AppRunner.idleUntil(() -> backend.smsText("13900094701") != null, 10_000);
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ((EditText) bind.findViewById(R.id.phoneVerifyCodeInput)).setText(backend.smsText("13900094701").replaceAll("\\D*(\\d{6}).*", "$1"));
        bind.findViewById(R.id.phoneVerifySubmit).performClick();
        AppRunner.idleUntil(bind::isFinishing, 10_000);
        assertEquals("13900094701", phone.getText().toString());
        assertFalse(account.findViewById(R.id.account_phone_ll).hasOnClickListeners());
    }
}

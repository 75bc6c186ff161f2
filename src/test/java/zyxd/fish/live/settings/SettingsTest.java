/*
 * Robolectric tests that drive the settings, account, contact, privacy, chat do-not-disturb and
 * help pages. Each test starts the backend through AppRunner.backend() and logs in or registers a
 * user through TestUsers. It then opens pages with AppRunner, clicks views by id and waits for the
 * toasts the app shows. Where the result is stored server-side, it is checked by reading the user
 * back with userInfo rather than from the app's cache. The tests share no fields, so each one sets
 * up its own user with its own phone number.
 */
package zyxd.fish.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.ui.activity.AboutAppActivity;
import zyxd.fish.live.ui.activity.AccountManagerActivity;
import zyxd.fish.live.ui.activity.HelpActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PrivateSetActivity;
import zyxd.fish.live.ui.activity.SetContactInformationActivity;
import zyxd.fish.live.ui.activity.SetPhoneNumberActivity;
import zyxd.fish.live.ui.activity.SetWeChatIDActivity;
import zyxd.fish.live.ui.activity.SettingActivity;
import zyxd.fish.live.ui.activity.VipMemberCenterActivity;

/** Jobs 41-44: settings and about, account and contact details, privacy switches, help and report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Logs in as the user with this phone and returns the user id taken from getA() of the login
     * result. The backend is started first so that the login request has a server to reach. A bare
     * Robolectric activity serves only as the context for TestUsers.login.
     */
    private long login(String phone) throws Exception {
        AppRunner.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return TestUsers.login(host, phone).getA();
    }

    /**
     * Reads the user's record from the backend by passing the id as all three request fields.
     * Shown.await blocks until the response arrives and getData() unwraps its body. Assertions on
     * this value therefore show what the backend stored, not what the page displays.
     */
    private static UserInfo userInfo(long id) throws InterruptedException {
        return Shown.await(FindModel.getUserInfo(new UserInfoRequest(id, id, id))).getData();
    }

    /** Job 41: the settings page shows the version, and About (with the version check's answer) says it is the latest. */
    @Test
    public void settingsOpenAboutWithTheVersionCheck() throws Exception {
        // The returned id is not needed here; only the signed-in session is.
        login("13900094101");
        Activity settings = new AppRunner().start(SettingActivity.class, new Intent());
        assertTrue(Shown.text(settings, R.id.aboutUsVersion).startsWith("当前版本:"));
        // The about page gets the version check's code once the answer is in.
        Intent about = null;
        // Runs at most 100 rounds. Each round idles the main looper, sleeps 30 ms so the version
        // check's answer can arrive, clicks About and takes the intent it started. The loop stops
        // as soon as an intent carries the "code" extra. For example, if the answer lands during
        // round 3, rounds 1 and 2 yield intents without "code" and the loop goes on.
        for (int i = 0; i < 100 && (about == null || !about.hasExtra("code")); i++) {
            AppRunner.idleUntil(() -> true, 100);
            Thread.sleep(30);
            settings.findViewById(R.id.layout_about_app).performClick();
            about = Shown.started(settings);
        }
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());
        // The version check's code must be 0. The default of -1 would show only if the loop ran
        // out without ever seeing the extra.
        assertEquals(0, about.getIntExtra("code", -1));
        Activity page = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        assertTrue(Shown.text(page, R.id.version_code).startsWith("版本号:"));
        // With code 0 the update marker on the About page stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.aboutUsCheckUpdateVersionBg).getVisibility());
        Reach.check(page);
        // Tapping the update row with code 0 gives the already-latest toast instead of starting an
        // update.
        page.findViewById(R.id.layout_app_update).performClick();
        Shown.waitToast("当前版本已是最新版本");
    }

    /** Job 42: the account page shows the bound phone; contact details (the Mine tab's entry) take a phone (with its SMS code) and a WeChat id. */
    @Test
    public void accountAndContactDetails() throws Exception {
        long me = login("13900094201");
        Activity account = new AppRunner().start(AccountManagerActivity.class, new Intent());
        // The phone row is filled after the page asks the backend, so the test waits until it
        // shows the login phone.
        AppRunner.idleUntil(() -> Shown.text(account, R.id.account_phone).equals("13900094201"), 10_000);
        Reach.check(account);

        AppRunner runner = new AppRunner();
        // Opens contact details through the Mine tab's entry with that label instead of a
        // hand-built intent, so the entry's wiring is tested too.
        Activity contact = runner.start(SetContactInformationActivity.class, Shown.openEntry(Shown.mineTab(), "设置联系方式", SetContactInformationActivity.class));
        // A fresh user has no WeChat id, so the row shows its not-set text.
        assertEquals("未设置", Shown.text(contact, R.id.tv_set_wechat_id));
        Reach.check(contact);
        contact.findViewById(R.id.tv_set_phone_number).performClick();
        // follow() builds the activity the contact page just started.
        Activity phone = runner.follow();
        assertEquals(SetPhoneNumberActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.phoneVerifyNumInput)).setText("13900094202");
        phone.findViewById(R.id.phoneVerifySendCode).performClick();
        BackendServer backend = AppRunner.backend();
        AppRunner.idleUntil(() -> backend.smsText("13900094202") != null, 10_000);
        // Keeps only the six-digit code from the SMS text. \D* skips the leading non-digits, the
        // group captures six digits and .* drops the rest. For example, "code 123456 valid 5 min"
        // becomes "123456".
        String code = backend.smsText("13900094202").replaceAll("\\D*(\\d{6}).*", "$1");
        ((EditText) phone.findViewById(R.id.phoneVerifyCodeInput)).setText(code);
        phone.findViewById(R.id.phoneVerifySubmit).performClick();
        Shown.waitToast("手机号绑定成功");
        // Binding succeeded, so the phone page has closed itself.
        assertTrue(phone.isFinishing());

        Activity wechat = new AppRunner().start(SetWeChatIDActivity.class, new Intent());
        ((EditText) wechat.findViewById(R.id.et_add_wechat_id)).setText("fish_h9_42");
        wechat.findViewById(R.id.start_save_button).performClick();
        // The id is only submitted after the agreement dialog's button is tapped.
        Shown.dialogView(R.id.btn_read_and_agree).performClick();
        Shown.waitToast("微信号提交成功");

        // Both values are read back from the backend to show they were stored and not only shown
        // on the page.
        UserInfo info = userInfo(me);
        assertEquals("13900094202", info.getPhoneNum());
        assertEquals("fish_h9_42", info.getWechatId());
        // A freshly started contact page must show the stored values.
        Activity again = new AppRunner().start(SetContactInformationActivity.class, new Intent());
        assertEquals("13900094202", Shown.text(again, R.id.tv_set_phone_number));
        assertEquals("fish_h9_42", Shown.text(again, R.id.tv_set_wechat_id));
    }

    /** A WeChat id that does not start with a letter is refused on the page and nothing is sent. */
    @Test
    public void badWeChatIdIsRefused() throws Exception {
        long me = login("13900094203");
        Activity wechat = new AppRunner().start(SetWeChatIDActivity.class, new Intent());
        ((EditText) wechat.findViewById(R.id.et_add_wechat_id)).setText("1fish_h9");
        wechat.findViewById(R.id.start_save_button).performClick();
        Shown.waitToast("微信号格式错误，请重新输入");
        // The backend's WeChat id is still the empty string, so nothing reached it.
        assertEquals("", userInfo(me).getWechatId());
    }

    /** Job 43: hiding the location goes to core/updateSetting and shows on the switch, both ways. */
    @Test
    public void privacySwitches() throws Exception {
        long me = login("13900094301");
        AppRunner runner = new AppRunner();
        runner.start(SettingActivity.class, new Intent()).findViewById(R.id.layout_private).performClick();
        Activity privacy = runner.follow();
        assertEquals(PrivateSetActivity.class, privacy.getClass());
        privacy.findViewById(R.id.locationSwitch).performClick();
        Shown.waitToast("已隐藏位置");
        // showLocation is 1 once the location is hidden, and goes back to 0 after the second tap.
        assertEquals(1, userInfo(me).getShowLocation());
        privacy.findViewById(R.id.locationSwitch).performClick();
        Shown.waitToast("已显示位置");
        assertEquals(0, userInfo(me).getShowLocation());
    }

    /** Job 43, do-not-disturb: it is an SVIP privilege, so a man without SVIP is sent to the VIP centre and nothing is set. */
    @Test
    public void doNotDisturbNeedsSvip() throws Exception {
        AppRunner.backend();
        // Registers a fresh user, who has no SVIP. Registering also leaves this user signed in for
        // the home screen.
        long me = TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), "13900094302", "勿扰4302", 1).getA();
        AppRunner runner = new AppRunner();
        Activity home = runner.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.menu_chat_bottom).performClick();
        // The chat page is built after the tab tap. Clicking before the icon exists and has its
        // listener would hit null or do nothing.
        Shown.waitFrames(() -> home.findViewById(R.id.chat_page_disturb_icon) != null
                && home.findViewById(R.id.chat_page_disturb_icon).hasOnClickListeners());
        home.findViewById(R.id.chat_page_disturb_icon).performClick();
        View open = Shown.dialogView(R.id.openDisturbRemindButton);
        // Waits for the dialog to be laid out, with a height above 0, before its button text is
        // read.
        Shown.waitFrames(() -> open.getHeight() > 0);
        assertEquals("开通SVIP", ((TextView) open).getText().toString());
        open.performClick();
        assertEquals(VipMemberCenterActivity.class, runner.follow().getClass());
        // quietModel stays 0 at the backend, so going to the VIP centre turned nothing on.
        assertEquals(0, userInfo(me).getQuietModel());
    }

    /** Job 44: a report with a reason, a ticked kind and a screenshot (uploaded first) reaches the backend, and the page closes. */
    @Test
    public void helpReportIsSent() throws Exception {
        login("13900094401");
        // Media access is granted first, so the picker can return the screenshot.
        Shown.grantMedia();
        Activity help = new AppRunner().start(HelpActivity.class, new Intent());
        ((EditText) help.findViewById(R.id.et_reason)).setText("聊天页面打开时闪退了两次");
        // The counter shows the reason's length against the limit. The reason has 12 characters,
        // so it reads 12/100.
        assertEquals("12/100", Shown.text(help, R.id.tv_progress));
        help.findViewById(R.id.check_four).performClick();
        help.findViewById(R.id.btn_upload_img_one).performClick();
        Shown.pick(help, Shown.picture("crash-screen"));
        help.findViewById(R.id.btn_commit).performClick();
        // The wait is longer here because the screenshot is uploaded before the report is sent.
        AppRunner.idleUntil(help::isFinishing, 20_000);
        assertEquals(help.getString(R.string.feedback_success), Shown.toast());
    }

    /** A reason under ten characters is refused with the hint, and the page stays. */
    @Test
    public void shortReportIsRefused() throws Exception {
        login("13900094402");
        Activity help = new AppRunner().start(HelpActivity.class, new Intent());
        ((EditText) help.findViewById(R.id.et_reason)).setText("闪退");
        help.findViewById(R.id.btn_commit).performClick();
        Shown.waitToast(help.getString(R.string.report_act_hint));
        assertFalse(help.isFinishing());
    }

    /** Do-not-disturb's SVIP guide, closed with the back key, comes again on the next tap. */
    @Test
    public void doNotDisturbGuideClosedWithBackComesAgain() throws Exception {
        AppRunner.backend();
        TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), "13900094303", "勿扰4303", 1);
        // The controller is kept so the activity can be paused, stopped and destroyed at the end
        // of the test.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        Activity home = screen.get();
        home.findViewById(R.id.menu_chat_bottom).performClick();
        Shown.waitFrames(() -> home.findViewById(R.id.chat_page_disturb_icon) != null
                && home.findViewById(R.id.chat_page_disturb_icon).hasOnClickListeners());
        home.findViewById(R.id.chat_page_disturb_icon).performClick();
        View first = Shown.dialogView(R.id.openDisturbRemindButton);
        // Several dialogs may be showing, so back is sent only to the dialog holding this exact
        // button.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.openDisturbRemindButton) == first) d.onBackPressed();
        Shown.waitFrames(() -> !first.isShown());
        home.findViewById(R.id.chat_page_disturb_icon).performClick();
        View again = Shown.dialogView(R.id.openDisturbRemindButton);
        // The second tap builds a new guide dialog and does not reuse the one closed with back.
        assertNotSame(first, again);
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.openDisturbRemindButton) == again) d.onBackPressed();
        Shown.waitFrames(() -> !again.isShown());
        screen.pause().stop().destroy();
    }
}

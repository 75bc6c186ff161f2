package zyxd.fish.live.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.certifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.mvp.model.EtcTwoModel;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.MyVerifyPage;
import zyxd.fish.live.ui.activity.PhoneVerifyActivity;
import zyxd.fish.live.ui.activity.RealNameVerifyActivity;
import zyxd.fish.live.ui.activity.RealPersonVerifyActivity;
import zyxd.fish.live.ui.activity.RealPersonVerifySubmitActivity;
import zyxd.fish.live.ui.activity.SettingActivity;
import zyxd.fish.live.ui.activity.VerifyInAppPage;
import zyxd.fish.live.ui.activity.VideoSureActivity;
import zyxd.fish.live.ui.activity.VideoVerifyActivity;
import zyxd.fish.live.web.MyInComeActivity;
import app.fish.live.ui.view.VideoIdentificationView;

/** Jobs 47-51: the verification hub, real name, real person, video and phone verification. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private long me;

    private void login(String phone) throws Exception {
        AppRunner.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        me = TestUsers.register(host, phone, "认证" + phone.substring(7), 0).getA();
        Shown.grantMedia();
    }

    private certifiInfo stored() throws InterruptedException {
        return Shown.await(EtcTwoModel.getCertifiInfo(new H5menuResult(me))).getData();
    }

    /** A verification page as the hub opens it. */
    private static Intent fromHub(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("fromActivity", "VerifyInAppPage");
    }

    /** Job 47: settings open the hub, which shows the bound phone and opens real-name verification. */
    @Test
    public void hubShowsStatesAndOpensPages() throws Exception {
        login("13900094701");
        AppRunner runner = new AppRunner();
        runner.start(SettingActivity.class, new Intent()).findViewById(R.id.layout_verify).performClick();
        Activity hub = runner.follow();
        assertEquals(VerifyInAppPage.class, hub.getClass());
        View content = hub.findViewById(R.id.myVerifyContainer);
        AppRunner.idleUntil(() -> Shown.withText(content, "139****4701") != null, 10_000);
        assertNotNull(Shown.withText(content, "未认证"));
        ((View) Shown.withText(content, "实名认证").getParent()).performClick();
        Activity next = runner.follow();
        assertEquals(RealNameVerifyActivity.class, next.getClass());
        assertEquals("VerifyInAppPage", next.getIntent().getStringExtra("fromActivity"));
    }

    /** Job 47 (the login routing's hub, MyVerifyPage): it shows the same states, and "skip" goes on to the home page. */
    @Test
    public void loginHubSkipsToHome() throws Exception {
        login("13900094702");
        AppRunner runner = new AppRunner();
        Activity hub = runner.start(MyVerifyPage.class, new Intent().putExtra("showSkip", true));
        View content = hub.findViewById(R.id.myVerifyContainer);
        AppRunner.idleUntil(() -> Shown.withText(content, "139****4702") != null, 10_000);
        assertEquals("跳过", Shown.text(hub, R.id.topViewBackRightText));
        hub.findViewById(R.id.topViewRight).performClick();
        assertEquals(HomeActivity.class.getName(), Shown.started(hub).getComponent().getClassName());
    }

    /** Job 48: name, ID number and both sides of the card go to core/verified, then on to video verification. */
    @Test
    public void realNameVerification() throws Exception {
        login("13900094801");
        AppRunner runner = new AppRunner();
        Activity page = runner.start(RealNameVerifyActivity.class, fromHub(RealNameVerifyActivity.class));
        page.findViewById(R.id.realNameUploadCardPerson).performClick();
        Shown.pick(page, Shown.picture("card-front"));
        page.findViewById(R.id.realNameUploadCardNationEmb).performClick();
        Shown.pick(page, Shown.picture("card-back"));
        ((EditText) page.findViewById(R.id.realNameInput)).setText("张小鱼");
        ((EditText) page.findViewById(R.id.cardNumberInput)).setText("110101199003070011");
        page.findViewById(R.id.realNameSubmit).performClick();
        Shown.dialogView(R.id.selectSure).performClick();
        AppRunner.idleUntil(page::isFinishing, 20_000);
        assertEquals(1, stored().getCertifyStatus());
        assertEquals(VideoSureActivity.class, runner.follow().getClass());
    }

    /** Missing card photos are asked for; the backend's refusal (a wrong check digit) is shown and the page stays. */
    @Test
    public void wrongIdNumberIsRefused() throws Exception {
        login("13900094802");
        Activity page = new AppRunner().start(RealNameVerifyActivity.class, fromHub(RealNameVerifyActivity.class));
        page.findViewById(R.id.realNameSubmit).performClick();
        Shown.waitToast("请上传证件人像面");
        page.findViewById(R.id.realNameUploadCardPerson).performClick();
        Shown.pick(page, Shown.picture("card-front2"));
        page.findViewById(R.id.realNameUploadCardNationEmb).performClick();
        Shown.pick(page, Shown.picture("card-back2"));
        ((EditText) page.findViewById(R.id.realNameInput)).setText("张小鱼");
        ((EditText) page.findViewById(R.id.cardNumberInput)).setText("110101199003070012");
        page.findViewById(R.id.realNameSubmit).performClick();
        Shown.dialogView(R.id.selectSure).performClick();
        Shown.waitToast("身份证号码不正确");
        assertFalse(page.isFinishing());
        assertEquals(0, stored().getCertifyStatus());
    }

    /**
     * Job 49, from the earnings page's button: the camera's photo goes to the confirm page, is uploaded, and
     * uploadUserAuthData verifies the user; the confirm page then closes.
     */
    @Test
    public void realPersonVerification() throws Exception {
        login("13900094901");
        AppRunner runner = new AppRunner();
        Activity mine = Shown.mineTab();
        AppRunner.idleUntil(() -> {
            mine.findViewById(R.id.mineIncomeClick).performClick();
            return shadowOf(mine).peekNextStartedActivity() != null;
        }, 10_000);
        ShadowWebView income = shadowOf(Shown.webView(runner.follow().getWindow().getDecorView()));
        assertTrue(Shown.fetch(income.getLastLoadedUrl()).contains("android.jumpToRealPersonVerifyPage()"));
        ((MyInComeActivity.JsBridge) income.getJavascriptInterface("android")).jumpToRealPersonVerifyPage();
        Activity start = runner.follow();
        assertEquals(RealPersonVerifyActivity.class, start.getClass());
        start.findViewById(R.id.start_verify_button).performClick();
        Shown.pick(start, Shown.picture("face"));
        Activity submit = runner.follow();
        assertEquals(RealPersonVerifySubmitActivity.class, submit.getClass());
        Shown.waitToast("图片上传成功");
        // A user without an avatar gives one first (from the gallery).
        submit.findViewById(R.id.sure_verify_button).performClick();
        Shown.waitToast("请上传当前头像");
        submit.findViewById(R.id.fl_now_header).performClick();
        Shown.pick(submit, Shown.picture("avatar"));
        Shown.waitToast("头像上传成功");
        submit.findViewById(R.id.sure_verify_button).performClick();
        Shown.waitToast("认证成功");
        assertTrue(submit.isFinishing());
        assertEquals(1, stored().getCertifyType());
    }

    /** Job 50: a photo and a recorded video are uploaded and sent to anchorApprove. */
    @Test
    public void videoVerification() throws Exception {
        login("13900095001");
        AppRunner runner = new AppRunner();
        Activity page = runner.start(VideoSureActivity.class, fromHub(VideoSureActivity.class));
        page.findViewById(R.id.btn_commit).performClick();
        Shown.waitToast(page.getString(R.string.upload_one_image));
        page.findViewById(R.id.btn_upload_pic).performClick();
        Shown.pick(page, Shown.picture("anchor"));
        page.findViewById(R.id.btn_upload_video).performClick();
        Shown.pick(page, Shown.video("anchor"));
        page.findViewById(R.id.btn_commit).performClick();
        AppRunner.idleUntil(page::isFinishing, 20_000);
        assertEquals(1, stored().getCertifyType());
        assertEquals(VerifyInAppPage.class, runner.follow().getClass());
    }

    /** Job 50 (VideoVerifyActivity, its own page): the picked photo and recorded video are uploaded and sent to anchorApprove. */
    @Test
    public void videoVerifyPage() throws Exception {
        login("13900095002");
        Activity page = Robolectric.buildActivity(VideoVerifyActivity.class).setup().get();
        VideoIdentificationView view = page.findViewById(R.id.contentView);
        View submit = Shown.withText(view, "提交");
        submit.performClick();
        Shown.waitToast(page.getString(R.string.upload_one_image));
        view.getPic().performClick();
        Shown.pick(page, Shown.picture("anchor-own"));
        view.getVideo().performClick();
        Shown.pick(page, Shown.video("anchor-own"));
        submit.performClick();
        AppRunner.idleUntil(page::isFinishing, 20_000);
        assertEquals(page.getString(R.string.approve_success), Shown.toast());
        assertEquals(1, stored().getCertifyType());
    }

    /** Job 51: a wrong code is refused; the new phone with its SMS code is bound to the account (bindAccount). */
    @Test
    public void phoneVerificationBindsTheNumber() throws Exception {
        login("13900095101");
        BackendServer backend = AppRunner.backend();
        Activity page = new AppRunner().start(PhoneVerifyActivity.class, fromHub(PhoneVerifyActivity.class));
        ((EditText) page.findViewById(R.id.phoneVerifyNumInput)).setText("13900095102");
        page.findViewById(R.id.phoneVerifySendCode).performClick();
        AppRunner.idleUntil(() -> backend.smsText("13900095102") != null, 10_000);
        // As a user does, the code is typed once the app has the send-code answer (its loading view closes): the
        // answer clears the page's callback, so a later one would drop the bind answer.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10_000);
        String code = backend.smsText("13900095102").replaceAll("\\D*(\\d{6}).*", "$1");
        ((EditText) page.findViewById(R.id.phoneVerifyCodeInput)).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.phoneVerifySubmit).performClick();
        Shown.waitToast("验证码错误");
        ((EditText) page.findViewById(R.id.phoneVerifyCodeInput)).setText(code);
        page.findViewById(R.id.phoneVerifySubmit).performClick();
        AppRunner.idleUntil(page::isFinishing, 10_000);
        assertEquals("13900095102", stored().getRealName());
    }
}

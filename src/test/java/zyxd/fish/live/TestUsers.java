package zyxd.fish.live;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.model.LoginModel;
import zyxd.fish.live.mvp.model.RegisterModel;
import zyxd.fish.live.mvp.presenter.LoginPresenter;

/** Logs a user in by phone through the app's own models, as LoginByPhoneActivity does. */
public final class TestUsers {
    private TestUsers() {
    }

    /** Asks the backend for an SMS code, logs in with it and stores the session as the app does. */
    public static LoginResponse login(Activity activity, String phone) throws Exception {
        Code code = new Code();
        code.setB(phone);
        AtomicReference<Object> sent = new AtomicReference<>();
        RegisterModel.verifyCode(code).subscribe(sent::set, sent::set);
        AppRunner.idleUntil(() -> sent.get() != null, 10_000);
        String sms = AppRunner.backend().smsText(phone);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{6}").matcher(sms);
        String digits = m.find() ? m.group() : "";
        AtomicReference<HttpResult<LoginResponse>> result = new AtomicReference<>();
        LoginModel.login(new LoginRequest(0L, 1, phone, null, digits, null, null, null, null, null, null, null))
                .subscribe(result::set, Throwable::printStackTrace);
        AppRunner.idleUntil(() -> result.get() != null, 10_000);
        LoginResponse response = result.get().getData();
        LoginPresenter.saveLoginResponse(response, activity, 1);
        return response;
    }

    /** Logs in and completes the profile as NickNameActivity does (nickname, sex, age), then logs in again. */
    public static LoginResponse register(Activity activity, String phone, String nick, int sex) throws Exception {
        LoginResponse first = login(activity, phone);
        zyxd.fish.live.banner.UserConfig.setMAge("30");
        zyxd.fish.live.banner.UserConfig.setMNick(nick);
        AtomicReference<HttpResult<?>> done = new AtomicReference<>();
        zyxd.fish.live.mvp.model.PerfectInfoModel.perfectInfo(new com.callenia.baselibrary.bean.Perfect(first.getA(), "", nick, sex,
                com.callenia.baselibrary.utils.AppUtils.getBirthDay("30"), "")).subscribe(done::set, Throwable::printStackTrace);
        AppRunner.idleUntil(() -> done.get() != null, 10_000);
        if (done.get().getCode() != 0) throw new AssertionError("perfectInfo: " + done.get().getMsg());
        return login(activity, phone);
    }
}

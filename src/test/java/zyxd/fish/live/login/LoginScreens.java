package zyxd.fish.live.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.SplashActivity;

/** What a user does on the login screens, and what they see, for the login tests. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** The text of the last toast (the app's toasts carry it in their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView tv = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_prompt);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the app, following the activities it starts, until one of this class is on screen. */
    static Activity await(AppRunner run, Class<? extends Activity> screen, long timeoutMs) throws InterruptedException {
        AppRunner.idleUntil(() -> {
            try {
                return screen.isInstance(run.follow());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }, timeoutMs);
        return run.current();
    }

    /** The host grants the start-up permissions the login screen asks for. */
    static void grantStartupPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.INTERNET", "android.permission.ACCESS_WIFI_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** From the launcher to the login screen, agreeing to the terms when asked. */
    static Activity loginScreen(AppRunner run) throws Exception {
        grantStartupPermissions();
        Activity login = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        View agree = login.findViewById(R.id.agreementBt);
        if (agree != null) agree.performClick();
        return login;
    }

    /** The code of the last SMS the backend sent to this phone. */
    static String smsCode(String phone) throws Exception {
        Matcher m = Pattern.compile("\\d{6}").matcher(String.valueOf(AppRunner.backend().smsText(phone)));
        return m.find() ? m.group() : "";
    }

    /** On LoginByPhoneActivity: type the phone, ask for a code and wait for its SMS. */
    static String requestCode(Activity page, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.login_phone_input)).setText(phone);
        page.findViewById(R.id.login_send_code).performClick();
        AppRunner.idleUntil(() -> !smsCodeOrEmpty(phone).isEmpty(), 10_000);
        return smsCode(phone);
    }

    private static String smsCodeOrEmpty(String phone) {
        try {
            return smsCode(phone);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher, logs in by phone as a user does; returns the page the login leads to. */
    static Activity loginByPhone(AppRunner run, String phone) throws Exception {
        Activity login = loginScreen(run);
        login.findViewById(R.id.loginByPhone).performClick();
        Activity page = run.follow();
        ((EditText) page.findViewById(R.id.login_code_input)).setText(requestCode(page, phone));
        page.findViewById(R.id.login_button).performClick();
        AppRunner.idleUntil(page::isFinishing, 10_000);
        return run.follow();
    }
}

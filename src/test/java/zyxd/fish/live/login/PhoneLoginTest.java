/*
 * Drives phone login through the app's screens under Robolectric. From the login screen it opens
 * the phone page and checks that an empty number starts no countdown. It then asks for a code and
 * submits that code with its last digit changed, expecting the error toast while the page stays
 * open. Finally it submits the real code and expects the gender page, with the phone, user id and
 * token saved in UserConfig. The backend is set up before the AppRunner starts, and each step
 * relies on the page state the previous one left.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.ui.activity.LoginByPhoneActivity;

/** Job 3: phone login on LoginByPhoneActivity (login/gettelcode, login/login). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static final String PHONE = "13900000301";

    @Test
    public void phoneGetsCodeAndLogsIn_emptyPhoneAndWrongCodeAreRefused() throws Exception {
        AppRunner.backend();
        AppRunner run = new AppRunner();
        LoginScreens.loginScreen(run).findViewById(R.id.loginByPhone).performClick();
        Activity page = run.follow();
        assertEquals(LoginByPhoneActivity.class, page.getClass());
        TextView countdown = page.findViewById(R.id.tvSendCode);
        // The label's text before any request; later checks compare against it to tell whether the
        // countdown has started.
        String idle = countdown.getText().toString();

        // An empty phone field sends nothing: the countdown does not start.
        page.findViewById(R.id.login_send_code).performClick();
        // An always-true condition with a zero timeout only lets the click's queued work run, so a
        // countdown started by it would already show.
        AppRunner.idleUntil(() -> true, 0);
        assertEquals(idle, countdown.getText().toString());

        String code = LoginScreens.requestCode(page, PHONE);
        assertNotEquals(idle, countdown.getText().toString());

        // A wrong code: the server's message is shown and the page stays.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        ((EditText) page.findViewById(R.id.login_code_input)).setText(wrong);
        // The code sent differs from the real one only at index 5, where the digit is raised by
        // one modulo 10 (a 9 becomes 0), so it is well formed but always wrong.
        page.findViewById(R.id.login_button).performClick();
        AppRunner.idleUntil(() -> "验证码错误".equals(LoginScreens.toast()), 10_000);
        // A refused code keeps the user on this page, so it must not be finishing.
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.login_code_input)).setText(code);
        page.findViewById(R.id.login_button).performClick();
        // A new user goes on to complete the profile, starting with the gender.
        LoginScreens.await(run, GenderActivity.class, 10_000);
        // A successful login stores the phone used, a non-zero user id and a non-empty token.
        assertEquals(PHONE, UserConfig.getLoginPhone());
        assertNotEquals(0L, UserConfig.getMUserId2());
        assertFalse(UserConfig.getMToken2().isEmpty());
    }
}

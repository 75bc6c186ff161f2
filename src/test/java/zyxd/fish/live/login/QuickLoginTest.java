/*
 * Checks that a previously completed account is offered for one-tap login and that the launcher
 * then goes straight home. The setup logs the phone in through TestUsers on a bare host activity
 * and fills in the profile with PerfectInfoModel, waiting for that call to end. It then logs in
 * again, so the session holds the finished profile. Only after this does the test open the login
 * screen, expect the cached account's name, tap it and compare the tokens.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.Perfect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.mvp.model.PerfectInfoModel;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.SplashActivity;

/** Job 5: the login screen offers the cached account; one tap logs it in again and goes home. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private static final String PHONE = "13900000501";

    @Test
    public void cachedAccountLogsInWithOneTap_thenStartsStraightAtHome() throws Exception {
        AppRunner.backend();
        // A user who completed the profile earlier and whose session is still on the phone.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long id = TestUsers.login(host, PHONE).getA();
        AtomicReference<Object> done = new AtomicReference<>();
        // Both the result and an error are stored in done, so the wait below ends on success or
        // failure alike; the test does not tell them apart.
        PerfectInfoModel.perfectInfo(new Perfect(id, "img/quick-login.png", "快登用户", 1, "1995-05-05", "")).subscribe(done::set, done::set);
        AppRunner.idleUntil(() -> done.get() != null, 10_000);
        TestUsers.login(host, PHONE);

        AppRunner run = new AppRunner();
        Activity login = LoginScreens.loginScreen(run);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_lin1).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_lin2).getVisibility());
        assertEquals("快登用户", ((TextView) login.findViewById(R.id.login_name)).getText().toString());
        // Kept so the check after the tap can show that the one-tap login fetched a new token
        // rather than keeping the cached one.
        String oldToken = UserConfig.getMToken2();

        login.findViewById(R.id.login_next).performClick();
        LoginScreens.await(run, HomeActivity.class, 10_000);
        assertTrue(!oldToken.equals(UserConfig.getMToken2()) && UserConfig.isLogin2());

        // Started again from the launcher, the logged-in user goes straight home.
        assertEquals(HomeActivity.class, new AppRunner().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }
}

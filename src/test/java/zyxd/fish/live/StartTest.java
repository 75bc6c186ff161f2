/*
 * Launches the app from SplashActivity with a launcher intent, lets AppRunner follow every
 * activity started after it, and checks that the chain ends on LoginActivity with both login
 * buttons in the layout and at least one of them showing.
 */
package zyxd.fish.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.SplashActivity;

/** Job 1: the launcher on a fresh install reaches the login screen with its login buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesLoginScreen() throws Exception {
        // This has to come before start: it points the app's network layer at the test backend and
        // clears loads that an earlier test left pending.
        AppRunner.backend();
        Activity reached = new AppRunner().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("Reached: " + reached.getClass().getName());
        assertEquals(LoginActivity.class, reached.getClass());
        View phone = reached.findViewById(R.id.loginByPhone);
        View wx = reached.findViewById(R.id.loginByWx);
        assertNotNull(phone);
        assertNotNull(wx);
        assertTrue(phone.isShown() || wx.isShown());
    }
}

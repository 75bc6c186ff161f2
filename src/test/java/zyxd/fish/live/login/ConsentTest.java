/*
 * Opens SplashActivity with ACTION_MAIN, as a launcher does, and walks the consent gate in front
 * of phone login. Before the user agrees, the login button only shows a toast and starts nothing.
 * Agreeing removes the agree control, stores the agreement in UserConfig and requests the start-up
 * permissions. The test refuses them all and waits for the follow-up toast. Then login_parent
 * works as the tick-box: untick to block login, tick to allow it. Toast text comes from
 * LoginScreens.toast, which reads the app's own toast view.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.LoginByPhoneActivity;
import zyxd.fish.live.ui.activity.SplashActivity;

/** Job 2: the agreement and its tick-box gate the login; start-up permissions are asked after agreeing. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void loginIsBlockedUntilAgreed_permissionsAskedThenRefused() throws Exception {
        AppRunner.backend();
        AppRunner run = new AppRunner();
        Activity login = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        View agree = login.findViewById(R.id.agreementBt);
        assertTrue(agree.isShown());
        assertTrue(((TextView) login.findViewById(R.id.agreementContent)).getText().toString().contains("《隐私政策》"));

        login.findViewById(R.id.loginByPhone).performClick();
        assertEquals("请先勾选同意隐私协议", LoginScreens.toast());
        // A null result means the refused click started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        agree.performClick();
        // findViewById returns null because agreeing takes the agree control off the screen.
        assertNull(login.findViewById(R.id.agreementBt));
        assertTrue(UserConfig.isAgree2());
        // Agreeing asks for the start-up permissions; the user refuses them.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
        // The result array matches the requested permissions one for one, each PERMISSION_DENIED,
        // as the system would report a full refusal.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Polls for up to 5000 ms, because the toast follows the refusal asynchronously.
        AppRunner.idleUntil(() -> "为了更好的体验，请打开此权限".equals(LoginScreens.toast()), 5_000);

        // Unticking the box blocks the login again; ticking it lets the user on.
        login.findViewById(R.id.login_parent).performClick();
        // The tap on login_parent just before this unticked the box, so this login is refused with
        // the same toast.
        login.findViewById(R.id.loginByPhone).performClick();
        assertEquals("请先勾选同意隐私协议", LoginScreens.toast());
        login.findViewById(R.id.login_parent).performClick();
        login.findViewById(R.id.loginByPhone).performClick();
        // Follows the activities the app starts, for up to 5000 ms, until LoginByPhoneActivity is
        // on screen.
        LoginScreens.await(run, LoginByPhoneActivity.class, 5_000);
    }
}

package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fish.live.utils.AppHelper2;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.IconActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.MyVerifyPage;
import zyxd.fish.live.ui.activity.PhoneVerifyActivity;
import zyxd.fish.live.ui.activity.RealNameVerifyActivity;
import zyxd.fish.live.ui.activity.VideoSureActivity;

/** Job 8: after login, handleLoginState sends each login state to its page (LoginRouter, PageNavigator). */
@RunWith(RobolectricTestRunner.class)
public class LoginStateRoutingTest {

    /** Routes the state from a fresh login screen; returns the page opened (null: none) after opening it. */
    private static Class<?> route(long id, int state, boolean loginScreenStays) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login).clearNextStartedActivities();
        AppHelper2.handleLoginState(login, id, state);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(!loginScreenStays, login.isFinishing());
        if (next == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(page, next).setup().get().isFinishing());
        return page;
    }

    @Test
    public void eachLoginStateOpensItsPage() throws Exception {
        AppRunner.backend();
        long id = TestUsers.login(Robolectric.buildActivity(Activity.class).setup().get(), "13900000801").getA();
        UserConfig.setVerifyType(0);
        assertEquals(GenderActivity.class, route(id, 0, false));
        assertEquals(PhoneVerifyActivity.class, route(id, 1, false));
        assertEquals(RealNameVerifyActivity.class, route(id, 2, false));
        assertEquals(VideoSureActivity.class, route(id, 3, false));
        assertEquals(MyVerifyPage.class, route(id, 4, true));
        // Under the newer verification (verify type 1) a pending avatar (6) opens the avatar page,
        // and the older verification states open nothing.
        UserConfig.setVerifyType(1);
        assertEquals(IconActivity.class, route(id, 6, false));
        assertNull(route(id, 2, true));
        // State 5, a complete account, goes home and marks the user logged in.
        UserConfig.setVerifyType(0);
        assertEquals(HomeActivity.class, route(id, 5, false));
        assertTrue(UserConfig.isLogin2());
    }

    /** A user who chose gender and nickname and left before the avatar logs in again from the start: the avatar page. */
    @Test
    public void loginWithoutAvatarOpensTheAvatarPage() throws Exception {
        AppRunner.backend();
        TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), "13900000802", "待传头像", 0);
        assertEquals(IconActivity.class, LoginScreens.loginByPhone(new AppRunner(), "13900000802").getClass());
    }
}

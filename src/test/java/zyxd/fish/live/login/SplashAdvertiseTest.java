/*
 * Tests the splash ad path. cacheAd writes an image file under the splash folder on external
 * storage and stores the ad's end time, after which SplashActivity is started with the launcher
 * intent. A valid ad leads to AdvertiseActivity, whose skip countdown is driven by advancing the
 * main looper's clock until the page finishes and the login screen follows. Tapping skip leaves at
 * once, and an end time in the past sends the app straight to login.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.cache.UserCache;
import zyxd.fish.live.ui.activity.AdvertiseActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.SplashActivity;

/** Job 1: a cached splash ad that is still valid shows AdvertiseActivity before the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertiseTest {

    /**
     * endMillis is an epoch time in milliseconds, stored as a string; the tests pass now plus an
     * hour for a valid ad and now minus a minute for an expired one.
     */
    private static void cacheAd(long endMillis) throws Exception {
        File ad = new File(Environment.getExternalStorageDirectory(), "yidui_splash/advertise.jpg");
        ad.getParentFile().mkdirs();
        // REPLACE_EXISTING lets cacheAd run twice in one test, as the second test does, without
        // failing on the file already there.
        Files.copy(Paths.get("src/main/res/mipmap/login_check_icon.png"), ad.toPath(), StandardCopyOption.REPLACE_EXISTING);
        UserCache.splashAdEndTime.setValue(UserCache.delegatedProperties[96], String.valueOf(endMillis));
    }

    @Test
    public void validAdCountsDownFourSecondsThenLogin() throws Exception {
        AppRunner.backend();
        cacheAd(System.currentTimeMillis() + 3_600_000L);
        AppRunner run = new AppRunner();
        Activity ad = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(AdvertiseActivity.class, ad.getClass());
        // After two simulated seconds the label shows two seconds left, so the countdown started
        // at four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("跳过2s", ((TextView) ad.findViewById(R.id.splash_jump_time)).getText().toString());
        // The ad stays until its countdown ends, then the login screen opens by itself.
        int seconds = 2;
        // Time advances one second per pass, capped at eight, so a countdown that never ends fails
        // the assertion instead of looping forever. Finishing right at the end of the countdown
        // leaves seconds at 4.
        while (!ad.isFinishing() && seconds < 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            seconds++;
        }
        assertTrue(seconds >= 4 && ad.isFinishing());
        assertEquals(LoginActivity.class, run.follow().getClass());
    }

    @Test
    public void skipLeavesAtOnce_expiredAdGoesStraightToLogin() throws Exception {
        AppRunner.backend();
        cacheAd(System.currentTimeMillis() + 3_600_000L);
        AppRunner run = new AppRunner();
        Activity ad = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ad.findViewById(R.id.splash_jump_time_ll).performClick();
        assertEquals(LoginActivity.class, run.follow().getClass());

        // The same file is cached again with an end a minute in the past; only the end time
        // differs from the valid case.
        cacheAd(System.currentTimeMillis() - 60_000L);
        assertEquals(LoginActivity.class, new AppRunner().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }
}

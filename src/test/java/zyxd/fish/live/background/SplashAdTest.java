package zyxd.fish.live.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.banner.UserConfigStore;
import zyxd.fish.live.overlay.BannerLoader;
import zyxd.fish.live.service.ActivityPictureService;
import zyxd.fish.live.service.AdvertiseService;
import zyxd.fish.live.ui.activity.AdvertiseActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.SplashActivity;
import zyxd.fish.live.web.MyWebPage;

/** Job 54: the splash ad and the activity picture are downloaded from the backend and cached where the start looks. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "yidui_splash");

    @Test
    public void downloadedAdShowsOnNextStart() throws Exception {
        BackendServer backend = AppRunner.backend();
        TestUsers.login(Robolectric.buildActivity(Activity.class).setup().get(), "13800005401");
        // A banner list arrives (the home lists ask for it) and starts the splash ad's download.
        BannerLoader.getInstance().requestBanner(o -> { });
        AppRunner.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(AdvertiseService.class, download).create().startCommand(0, 1);
        AppRunner.idleUntil(() -> new File(dir, "advertise.jpg").length() > 0 && !UserConfigStore.getAdvertisePictureUrl().isEmpty(), 20_000);

        AppRunner runner = new AppRunner();
        Activity reached = runner.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(AdvertiseActivity.class, reached.getClass());
        reached.findViewById(R.id.splash_img_bg).performClick();
        Activity page = runner.follow();
        assertEquals(MyWebPage.class, page.getClass());
        assertEquals(backend.url() + "h5/invite.html", page.getIntent().getStringExtra("myWebUrl"));
        // The splash page is gone: leaving the ad's page opens the login page (no completed login yet).
        page.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activityPictureCachedAndExpiredAdSkipped() throws Exception {
        BackendServer backend = AppRunner.backend();
        // A woman's home screen gets the banners and starts the download of their activity picture.
        TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), "13800005402", "活动图", 0);
        new AppRunner().start(HomeActivity.class, new Intent());
        Intent[] download = new Intent[1];
        AppRunner.idleUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(ActivityPictureService.class.getName())) download[0] = i;
            }
            return download[0] != null;
        }, 10_000);
        String url = backend.url() + "res/activity/home.png";
        assertEquals(url, download[0].getStringExtra("actUrl"));
        Robolectric.buildService(ActivityPictureService.class, download[0]).create().startCommand(0, 1);
        AppRunner.idleUntil(() -> url.equals(UserConfig.getLastDownUrl()), 20_000);
        assertTrue(new File(dir, "homeactivity.jpg").length() > 0);

        // An ad whose end time has passed is not shown: the start goes to the login page.
        assertTrue(dir.isDirectory() && new File(dir, "advertise.jpg").createNewFile());
        UserConfig.setAdvertiseExpirationTime(String.valueOf(System.currentTimeMillis() - 1000));
        assertEquals(LoginActivity.class, new AppRunner().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }
}

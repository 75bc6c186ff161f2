package zyxd.fish.live.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import zyxd.fish.live.trakerpoint.cache.PointCache;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.NickNameActivity;

/** Job 55: a tracked step reaches the backend's behaviour report, at most 11 times a day for capped events. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Test
    public void trackedStepReachesBackend() throws Exception {
        BackendServer backend = AppRunner.backend();
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.class, new Intent());
        // The user agrees and grants the start-up permissions: the SDKs, the tracker among them, start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.INTERNET",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        login.findViewById(R.id.agreementBt).performClick();
        long me = TestUsers.login(login, "13800005501").getUid();
        Activity nick = runner.start(NickNameActivity.class, new Intent());
        int before = backend.behaviors().size();
        nick.findViewById(R.id.nickNameNextTt).performClick();
        AppRunner.idleUntil(() -> backend.behaviors().size() > before, 10_000);
        JsonObject sent = backend.behaviors().get(before);
        assertEquals(me, sent.get("a").getAsLong());
        assertEquals("FILL_NICKNAME_AND_AGE", sent.get("b").getAsString());
        assertEquals("liangyaun_baidu", sent.get("e").getAsString());

        // A capped event (the home tab's) is sent while fewer than 11 went out today; the app counts each one sent.
        int start = backend.behaviors().size();
        String key = me + "_CLICK_NEWS_TAB_" + LocalDate.now();
        for (int i = 0; i < 13; i++) {
            TrackerPoint.Holder.getInstance().track("CLICK_NEWS_TAB", "点击首页-聊天Tab", true);
            int counted = Math.min(i + 1, 11);
            AppRunner.idleUntil(() -> PointCache.getInt(key) == counted, 10_000);
        }
        assertEquals(start + 11, backend.behaviors().size());
    }
}

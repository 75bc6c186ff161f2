package zyxd.fish.live.background;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.callenia.baselibrary.utils.CacheDataUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.openinstall.OpenInstallHelper;
import zyxd.fish.live.ui.activity.LoginActivity;

/** Job 56: an invite link that opens the login screen names the inviter, whose id is cached for sign-up. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    @Test
    public void inviteLinkGivesInviter() throws Exception {
        AppRunner.backend();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yuan://invite?channelCode=yidui_share&userId=100123"));
        Activity login = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        // The share channel's login screen starts attribution with its intent; the inviter comes 2 s later.
        OpenInstallHelper.init(login, login.getIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.idleUntil(() -> "100123".equals(CacheDataUtils.INSTANCE.getInviteInfo()), 10_000);
    }
}

/*
 * Drives the beauty settings screen for one user's Phone, opened from the settings page. The first
 * case checks that one shared level bar keeps a separate value in UserConfig for each tab, and
 * that both values return to 100 after the reset dialog is confirmed. The other two cases read
 * TRTCCloud's localView by reflection to see whether the camera preview is running after leaving
 * the page or pausing it. Each test keeps its Phone in one field so the @After hook can destroy
 * the screens it opened.
 */
package zyxd.fish.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.BeautyActivity;
import zyxd.fish.live.ui.activity.BeautyActivityMan;
import zyxd.fish.live.ui.activity.SettingActivity;

/** Job 31: beauty settings from the settings page, kept per tab, and reset. */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {
    private Phone me;

    @After
    public void putPhoneAway() {
        // The field stays null if a test fails before its Phone is made, so there is nothing to
        // close.
        if (me != null) me.closeAll();
    }

    @Test
    public void levelsAreKeptPerTabAndReset() throws Exception {
        AppRunner.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        me = new Phone("13700007101", 0, "美美").use();
        Activity settings = me.open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.layout_beauty_set).performClick();
        AppRunner.idleUntil(() -> true, 500);
        Activity beauty = me.follow(BeautyActivity.class);
        SeekBar bar = beauty.findViewById(R.id.beauty_tencet_process);
        // The screen draws, its level bar too.
        View screen = beauty.getWindow().getDecorView();
        // Draws the whole window into an off-screen bitmap of its own size, so the height check
        // runs on a bar that was laid out and drawn.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(bar.getHeight() > 0);
        // Each tab click rebinds the one bar: after lin_mb its progress is saved as the white
        // level (40), and after lin_my as the beauty level (70).
        beauty.findViewById(R.id.lin_mb).performClick();
        bar.setProgress(40);
        beauty.findViewById(R.id.lin_my).performClick();
        bar.setProgress(70);
        assertEquals(40, UserConfig.getBeautyWhite2());
        assertEquals(70, UserConfig.getBeautyLevel2());
        // Going back to the first tab loads its stored 40 into the bar instead of keeping the 70
        // just set.
        beauty.findViewById(R.id.lin_mb).performClick();
        assertEquals(40, bar.getProgress());
        beauty.findViewById(R.id.beauty_reset_man).performClick();
        // The reset only takes effect through the dialog's confirm button, which sets both levels
        // and the bar to 100.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppRunner.idleUntil(() -> true, 500);
        assertEquals(100, UserConfig.getBeautyWhite2());
        assertEquals(100, UserConfig.getBeautyLevel2());
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void leavingSoonAfterThePreviewEventLeavesTheCameraOff() throws Exception {
        AppRunner.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        me = new Phone("13700007102", 0, "小美").use();
        me.open(SettingActivity.class, new Intent()).findViewById(R.id.layout_beauty_set).performClick();
        Activity beauty = me.follow(BeautyActivity.class);
        // The preview event is posted and the page is left at once. After 1500 ms any delayed
        // camera start has had time to run, and localView must still be null.
        EventBus.getDefault().post("postBeautyOpenPreview");
        beauty.onBackPressed();
        me.closeFinished();
        Phone.pass(1500);
        assertNull(Phone.field(TRTCCloud.sharedInstance(beauty), "localView"));
    }

    @Test
    public void homeKeyStopsTheCameraUntilThePageReturns() throws Exception {
        AppRunner.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        me = new Phone("13700007103", 1, "阿强").use();
        Activity settings = me.open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.layout_beauty_set).performClick();
        Intent[] next = new Intent[1];
        AppRunner.idleUntil(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null, 20_000);
        // The page is built from the captured intent rather than through follow, so the test keeps
        // its controller and can pause, stop and restart it.
        ActivityController<BeautyActivityMan> page = Robolectric.buildActivity(BeautyActivityMan.class, next[0]).setup();
        page.pause().stop();
        assertNull(Phone.field(TRTCCloud.sharedInstance(settings), "localView"));
        page.restart().resume();
        assertNotNull(Phone.field(TRTCCloud.sharedInstance(settings), "localView"));
        page.pause().stop().destroy();
    }
}

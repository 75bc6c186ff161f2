/*
 * Checks the update dialog that the login screen shows after its version check. updateDialogFor
 * rewrites the installed package's versionName, opens the login screen in a fresh AppRunner and
 * waits until the latest dialog holds the update text. The test expects an optional update for
 * 0.9.5, whose update-now button queues exactly one download of the 1.0.0 package. For 0.8 it
 * expects a forced update that cannot be cancelled.
 */
package zyxd.fish.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;

/** Job 6: the login screen checks the version (login/versionCheck) and offers the update in dialog_update. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private static Dialog updateDialogFor(String installedVersion) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The changed PackageInfo is installed again through the shadow package manager, so the
        // app reads the chosen version when it checks.
        info.versionName = installedVersion;
        shadowOf(app.getPackageManager()).installPackage(info);
        LoginScreens.loginScreen(new AppRunner());
        // Waiting for a dialog that contains tvUpdateInfo, and not just any dialog, makes the
        // returned dialog the update dialog.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateInfo) != null, 10_000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void olderVersionIsOfferedTheUpdate_belowTheMinimumItIsForced() throws Exception {
        AppRunner.backend();
        Dialog offer = updateDialogFor("0.9.5");
        assertTrue(((TextView) offer.findViewById(R.id.tvUpdateInfo)).getText().toString().contains("1.0.0"));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btnUpdateLater).getVisibility());
        offer.findViewById(R.id.btnUpdateNow).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("fish-live-1.0.0.apk"));

        // A second login screen runs its own check; the latest dialog is now the one for 0.8.
        Dialog forced = updateDialogFor("0.8");
        assertEquals(View.GONE, forced.findViewById(R.id.btnUpdateLater).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }
}

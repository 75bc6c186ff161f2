/*
 * Checks that uploaded locations reach other users. Two users are registered. Each opens the home
 * screen while the GPS shadow holds a different fix. The second user must then find the first,
 * with a distance, in the tab behind homeTableThreeUnCheck.
 */
package zyxd.fish.live.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 12: the home screen uploads the device's location; two users near each other then meet in the nearby tab. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void uploadedLocationsFillTheNearbyTab() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13970000002", "附近小红", 0);
        HomeUsers.register("13970000001", "附近小明", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRunner runner = new AppRunner();

        // Her fix is set before her home screen opens. It is 0.01 degrees from his in each axis:
        // about 1.1 km north to south and 0.85 km east to west at this latitude, so roughly 1.4 km
        // apart.
        at(116.397, 39.908);
        HomeUsers.home(runner, "13970000002");
        // A second of app time for her home screen before his login switches her out and the fix
        // is replaced.
        HomeUsers.idle(1000);
        at(116.407, 39.918);
        // HomeUsers.home first closes her home screen and logs her out, so only his session reads
        // the second fix.
        HomeActivity home = HomeUsers.home(runner, "13970000001");
        HomeUsers.waitText(home, "附近");
        home.findViewById(R.id.homeTableThreeUnCheck).performClick();
        // Searched only inside the view pager, so her name must show in the tab's list and not
        // elsewhere on screen.
        HomeUsers.waitText(home.findViewById(R.id.total_fragment_view_pager), "附近小红");
        HomeUsers.waitText(home.findViewById(R.id.total_fragment_view_pager), "km");
    }

    /** The phone's GPS fix. */
    private static void at(double longitude, double latitude) {
        // Enables the GPS provider and sets its last known fix through the Robolectric shadow.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}

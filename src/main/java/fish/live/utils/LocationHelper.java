package fish.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

/**
 * Reads the device's last known location once, when it is built. The caller checks the location
 * permissions first; location stays null when no provider has a fix or the read fails.
 */
public final class LocationHelper {
    public Location location;

    @SuppressLint("MissingPermission")
    public LocationHelper(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            List<String> providers = manager.getProviders(true);
            // The most recent fix of all enabled providers wins.
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("定位信息：" + location);
    }
}

// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): holds the design width read
// from the manifest meta-data "design_width_in_dp" and the settings the app makes.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.LogUtils;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private int designWidthInDp;
    private boolean customFragment;
    private float initDensity;
    private float initScaledDensity;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments adapt on their own as well as activities. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // The flag is only stored and nothing here reads it, so no fragment gets its own density
        // adaptation. The library adapts fragments when this is on.
        this.customFragment = customFragment;
        return this;
    }

    AutoSizeConfig init(Application application) {
        if (this.application != null) {
            return this;
        }
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            designWidthInDp = 0;
        }
        LogUtils.d("designWidthInDp = " + designWidthInDp);
        return this;
    }

    Application getApplication() {
        return application;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    float getInitDensity() {
        return initDensity;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }
}

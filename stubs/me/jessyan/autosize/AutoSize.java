// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSize): when the manifest names a design
// width, every activity's (and the application's) density is set so that the screen is that many
// dp wide; without one, the density is left as the system gives it.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /** Initialises the library from the Application (for processes its provider does not start in). */
    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() != null) {
            return;
        }
        config.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every activity is converted here, while AndroidAutoSize itself skips activities
                // that implement CancelAdapt and lets those that implement CustomAdapt set their
                // own size.
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // Only the design width is used here, while the library can also work from the design
        // height when it is not set to base on width.
        int designWidth = config.getDesignWidthInDp();
        if (designWidth <= 0 || config.getApplication() == null) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = Math.min(activityMetrics.widthPixels, activityMetrics.heightPixels);
        float density = screenWidth / (float) designWidth;
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * 160);
        apply(activityMetrics, density, scaledDensity, densityDpi);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}

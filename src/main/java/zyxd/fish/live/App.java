/*
 * Sets up the application process. It stores the application context in a Kotlin non-null delegate
 * and mirrors it in a static field, then registers it with the base-library agents before other
 * setup reads it. getResources pins the font scale to 1.0. onCreate also configures Logger and
 * AutoSize and may run AppInitializer, depending on a channel check. The static initializer
 * registers the default SmartRefreshLayout header and footer factories when the class is
 * initialised.
 */
package zyxd.fish.live;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.DisplayManager;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.overlay.AppInitializer;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.ui.video.CallController;

public final class App extends MultiDexApplication {
    public static final App.Companion Companion = new App.Companion((byte) 0);
    private static final String TAG = "APPlog";

    /**
     * Delegates.notNull throws IllegalStateException if read before it is set, so
     * Companion.getContext fails until setContext has run in onCreate.
     */
    private static final ReadWriteProperty<Object, Context> appStore = Delegates.INSTANCE.notNull();

    /** The application context, for Kotlin callers that read App.context; set with Companion.setContext. */
    public static Context context;

    static {
        // These defaults are process-wide. Each SmartRefreshLayout without its own header or
        // footer gets one from these factories.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderFactory.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterFactory.INSTANCE);
    }

    // holder of the application context used by the companion
    public static final ReadWriteProperty<Object, Context> getAppStore() {
        return appStore;
    }

    public static final class Companion {

        /**
         * This property reference for "context" is passed as the KProperty argument on every
         * getValue and setValue of the delegate.
         */
        static final KProperty[] propertyDelegates = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(App.Companion.class), "context", "getContext()Landroid/content/Context;"))};

        private Companion() {
        }

        public Companion(byte b2) {
            this();
        }

        public static CallController getVideoManager() {
            // Depends on getContext, so it throws if called before onCreate has stored the
            // context.
            return AppInitializer.getVideoHelper(getContext());
        }

        public static CallController getCallController() {
            return getVideoManager();
        }

        public static Context getContext() {
            ReadWriteProperty<Object, Context> access$getAppStore$cp = App.getAppStore();
            return (Context) access$getAppStore$cp.getValue(Companion, propertyDelegates[0]);
        }

        /** The same context as getContext. */
        public static Context getContext2() {
            return getContext();
        }

        public static final void setContext(Context value) {
            ReadWriteProperty<Object, Context> access$getAppStore$cp = App.getAppStore();
            access$getAppStore$cp.setValue(Companion, propertyDelegates[0], value);
            // Keeps the public static field equal to the delegate's value, so Java and Kotlin
            // readers see the same context.
            App.context = value;
        }
    }

    // Static forms of the companion's accessors, for Kotlin callers of App.getContext2() and the like.
    public static Context getContext2() {
        return Companion.getContext();
    }

    public static CallController getVideoManager() {
        return Companion.getVideoManager();
    }

    public static CallController getCallController() {
        return Companion.getVideoManager();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed here so secondary dex files are loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        // Ignores the user's system font size. For example, a fontScale of 1.3 is reset to 1.0,
        // and the resources are updated in place.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Constants.isAppStart = true;
        Context applicationContext = getApplicationContext();
        // Must come before DisplayManager.init below, which reads the context back through
        // Companion.getContext.
        Companion.setContext(applicationContext);
        KBaseAgent.Companion companion = KBaseAgent.Companion;
        Context applicationContext2 = getApplicationContext();
        companion.setContext(applicationContext2);
        KBaseAgent.Companion companion2 = KBaseAgent.Companion;
        companion2.setApplication(this);
        ZyBaseAgent.cacheApplication(this);
        AppInitManager.getInstance().startInit("app");
        // The log format hides thread info, prints no stack method lines, and uses the class name
        // of the app's class loader as its tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(getClassLoader().getClass().getName()).build();
        // FormatLogAdapter.isLoggable returns false, so this adapter emits nothing.
        Logger.addLogAdapter(new FormatLogAdapter(formatStrategy, formatStrategy));
        DisplayManager.INSTANCE.init(Companion.getContext());
        AutoSizeConfig instance = AutoSizeConfig.getInstance();
        instance.setCustomFragment(true);
        AutoSize.initCompatMultiProcess(this);
        MultiDex.install(this);
        // AppInitializer.initialize runs only when ChannelChecker.isHuaweiOrGeneralChannel returns
        // false.
        if (!ChannelChecker.isHuaweiOrGeneralChannel()) {
            AppInitializer.initialize(this, 0);
        }
    }
}

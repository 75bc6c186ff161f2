package zyxd.fish.live;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.h.b_2;

import c.f.b.n;
import c.f.b.v;
import c.g.c_2;
import c.i.i;

import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.DisplayManager;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.j.a.f_2;
import com.j.a.h;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.overlay.AppInitializer;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.ui.video.CallController;

public final class App extends b_2 {
    public static final App.Companion Companion = new App.Companion((byte) 0);
    private static final String TAG = "APPlog";

    private static final c_2 appStore = c.g.a_2.a();

    static {
        // These defaults apply to every SmartRefreshLayout created afterwards in the process.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderFactory.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterFactory.INSTANCE);
    }

    // holder of the application context used by the companion
    public static final c_2 getAppStore() {
        return appStore;
    }

    public static final class Companion {

        /**
         * Its single entry names the "context" property and is passed with every get and set on
         * appStore.
         */
        static final i[] propertyDelegates = {(i) v.a(new n(v.b(App.Companion.class), "context", "getContext()Landroid/content/Context;"))};

        private Companion() {
        }

        public Companion(byte b2) {
            this();
        }

        public static CallController getVideoManager() {
            return AppInitializer.getVideoHelper(getContext());
        }

        public static Context getContext() {
            c_2 access$getAppStore$cp = App.getAppStore();
            return (Context) access$getAppStore$cp.a(propertyDelegates[0]);
        }

        public static final void setContext(Context value) {
            c_2 access$getAppStore$cp = App.getAppStore();
            access$getAppStore$cp.a(propertyDelegates[0], value);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        androidx.h.a_2.a(this);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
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
        // Must run before DisplayManager.init below, which reads this same context.
        Companion.setContext(applicationContext);
        KBaseAgent.Companion companion = KBaseAgent.Companion;
        Context applicationContext2 = getApplicationContext();
        companion.setContext(applicationContext2);
        KBaseAgent.Companion companion2 = KBaseAgent.Companion;
        companion2.setApplication(this);
        ZyBaseAgent.cacheApplication(this);
        AppInitManager.getInstance().startInit("app");
        // The log tag becomes the class name of the app's class loader.
        h formatStrategy = h.a().c().a().b().a(getClassLoader().getClass().getName()).d();
        f_2.a(new FormatLogAdapter(formatStrategy, formatStrategy));
        DisplayManager.INSTANCE.init(Companion.getContext());
        AutoSizeConfig instance = AutoSizeConfig.getInstance();
        instance.setCustomFragment(true);
        AutoSize.initCompatMultiProcess(this);
        androidx.h.a_2.a(this);
        // AppInitializer.initialize runs only when this channel check is false.
        if (!ChannelChecker.isHuaweiOrGeneralChannel()) {
            AppInitializer.initialize(this, 0);
        }
    }
}

/*
 * Singleton helper that turns server request errors into user feedback and offers small device and
 * media helpers. handleRequestError reads the error number and code. It then stays silent, clears
 * the saved login flag and hands over to LoginErrorHandler, shows a toast, or opens an
 * insufficient-coins dialog. That dialog goes through one DialogHelper, created on first use and
 * shared by later calls.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import zyxd.fish.live.App;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.LoginErrorHandler;

public class AppHelper extends AppHelper2 {

    /**
     * Kotlin property metadata: entry 0 describes isLogin and is passed to the login-status
     * delegate when it is written, and entry 1 describes mDialogHelper.
     */
    static final /* synthetic */ KProperty[] propertyDelegates = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppHelper.class), "isLogin", "isLogin()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppHelper.class), "mDialogHelper",
                    "getMDialogHelper()Lzyxd/fish/live/utils/DialogHelper;"))
    };
    public static final AppHelper INSTANCE = new AppHelper();
    private static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.Companion.getContext2());
    private static final PrefValue loginStatus = new PrefValue("login_status", Boolean.FALSE);
    private static final Lazy dialogHelperLazy = LazyKt.lazy(DialogHelperFactory.INSTANCE);

    protected AppHelper() {
    }

    public static List<String> getPhotoLocalPaths(List<? extends LocalMedia> localMedia) {
        Intrinsics.checkNotNullParameter(localMedia, "localMedia");
        List<String> mediaPaths = AppUtil.getPhotoLocalPath((List<LocalMedia>) localMedia);
        // Throws NullPointerException if AppUtil returns null, so callers get a non-null list.
        Intrinsics.checkNotNullExpressionValue(mediaPaths, "AppUtil.getPhotoLocalPath(localMedia)");
        return mediaPaths;
    }

    public static void handleRequestError(int num, int code, Activity context, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (!AppUtil.isActivityAlive(context)) {
            return;
        }
        // Code -10 while logged out is ignored, so a logged-out user sees no error for it.
        if (code == -10 && !UserConfig.INSTANCE.isLogin2()) {
            return;
        }
        // Numbers 2 and 7 are login failures: the login flag is cleared before LoginErrorHandler
        // runs, so whatever it starts already sees a logged-out state.
        if ((num == 2 || num == 7)) {
            loginStatus.setValue(propertyDelegates[0], Boolean.FALSE);
            LoginErrorHandler.getInstance().onLoginError(msg, num);
            return;
        }
        // Every number other than 2, 5 and 7 ends here with at most a toast; an empty message
        // shows nothing.
        if (num != 5) {
            try {
                if (!TextUtils.isEmpty((CharSequence) msg)) {
                    // Messages containing Looper.prepare are replaced by a generic network-failure
                    // toast instead of being shown raw.
                    if (StringsKt.contains((CharSequence) msg, (CharSequence) "Looper.prepare", false)) {
                        AppUtil.showToast("网络连接失败，请稍后再试");
                        return;
                    }
                    AppUtil.showToast(msg);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            return;
        }
        try {
            DialogHelper dialogHelper = (DialogHelper) dialogHelperLazy.getValue();
            // The dialog attaches to the activity ZyBaseAgent reports as current, not to the
            // context argument, which only served the alive check above.
            androidx.fragment.app.FragmentActivity activity = ZyBaseAgent.getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "ZyBaseAgent.getActivity()");
            Activity activity2 = (Activity) activity;
            String title = "您的金币不足哦";
            Intrinsics.checkNotNullParameter(activity2, "context");
            Intrinsics.checkNotNullParameter(title, "title");
            String lifebtn = "取消";
            Intrinsics.checkNotNullParameter(lifebtn, "lifebtn");
            String rightbtn = "前往充值";
            Intrinsics.checkNotNullParameter(rightbtn, "rightbtn");
            if (AppUtil.isActivityAlive(activity2)) {
                // Any dialog the shared helper already holds is dismissed first, so repeated coin
                // errors replace the dialog instead of stacking new ones.
                dialogHelper.dismissDialog();
                dialogHelper.dialog = new AlertDialog.Builder((Context) activity2).setContentView(R.layout.dialog_close_live).setOnClickListener(R.id.btn_close_dialog, new DismissOnClick11(dialogHelper)).setText(R.id.tv_title, title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new DismissOnClick12(dialogHelper)).setText(com.xld.lyuan.R.id.btn_cancel, lifebtn).setOnClickListener(R.id.btn_sure, new OpenPermissionClickListener(dialogHelper, activity2)).setText(R.id.btn_sure, rightbtn).fromBottom(true).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The manufacturer is compared case-insensitively, and API 29 or any later level passes: a
     * Huawei on API 30 returns true.
     */
    public static boolean isHuaweiAndroid10() {
        return StringsKt.equals("huawei", Build.MANUFACTURER, true) && Build.VERSION.SDK_INT >= 29;
    }
}

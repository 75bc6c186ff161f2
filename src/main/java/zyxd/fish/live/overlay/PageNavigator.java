/*
 * Maps numeric page types to activity classes, starts the chosen one and can finish the calling
 * activity. openPage, openPageFrom, openHome and skipToPage use the given activity while it is
 * alive; otherwise they ask ZyBaseAgent.getActivity for one and carry on in its callback.
 * startPageSimple starts a plain intent, while startPageInternal also adds showSkip and
 * fromActivity extras. Neither finishes the caller when home is requested while the current page
 * is already HomeActivity, or when the target and the caller have the same simple class name. A
 * separate single ActionListener is stored by setPageListener and invoked by notifyCallback.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.ui.activity.EditMyInfoPage;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.IconActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.LoginByPhoneActivity;
import zyxd.fish.live.ui.activity.MyVerifyPage;
import zyxd.fish.live.ui.activity.PhoneVerifyActivity;
import zyxd.fish.live.ui.activity.RealNameVerifyActivity;
import zyxd.fish.live.ui.activity.RealPersonVerifyActivity;
import zyxd.fish.live.ui.activity.VerifyInAppPage;
import zyxd.fish.live.ui.activity.VideoSureActivity;

/**
 * 页面跳转与回调管理
 */
public final class PageNavigator {

    /**
     * One listener slot: setting a new one replaces the old, and notifyCallback does nothing while
     * it is null.
     */
    private static ActionListener pageListener;

    /**
     * Reorders the arguments for startPageSimple so the ZyBaseAgent callback can pass the resolved
     * activity last.
     */
    private static void startPageWhenReady(int pageType, boolean finishPage, Activity activity) {
        startPageSimple(activity, pageType, finishPage);
    }

    /**
     * Reached only from openPageFrom, which always passes showSkip as false.
     */
    private static void startPageWithExtras(int pageType, boolean finishPage, boolean showSkip, String fromActivity, Activity activity) {
        startPageInternal(activity, pageType, finishPage, showSkip, fromActivity);
    }

    public static void openPage(Activity activity, int pageType, boolean finishPage) {
        // A null or finishing activity is not used to launch; the page opens later, from the
        // activity ZyBaseAgent resolves.
        if (activity == null || activity.isFinishing()) {
            LogUtil.logLogic("ZyDomestic_登录认证状态：activity null");
            ZyBaseAgent.getActivity(resolved -> startPageWhenReady(pageType, finishPage, resolved));
        } else {
            startPageSimple(activity, pageType, finishPage);
        }
    }

    public static void openPageFrom(Activity activity, int pageType, boolean finishPage, String fromActivity) {
        if (activity == null || activity.isFinishing()) {
            ZyBaseAgent.getActivity(resolved -> startPageWithExtras(pageType, finishPage, false, fromActivity, resolved));
        } else {
            startPageInternal(activity, pageType, finishPage, false, fromActivity);
        }
    }

    private static void startPageInternal(Activity activity, int pageType, boolean finishPage, boolean showSkip, String fromActivity) {
        Class<?> target = null;
        // Types 0, 1, 2, 3, 4, 6, 7, 9, 11, 12, 13 and 15 are mapped; any other type leaves target
        // null.
        switch (pageType) {
            case 0: {
                target = GenderActivity.class;
                break;
            }
            case 1: {
                target = PhoneVerifyActivity.class;
                break;
            }
            case 2: {
                target = RealNameVerifyActivity.class;
                break;
            }
            case 3: {
                target = VideoSureActivity.class;
                break;
            }
            case 4: {
                target = MyVerifyPage.class;
                break;
            }
            case 6: {
                target = HomeActivity.class;
                break;
            }
            case 7: {
                target = LoginByPhoneActivity.class;
                break;
            }
            case 9: {
                target = LoginActivity.class;
                break;
            }
            case 11: {
                target = EditMyInfoPage.class;
                break;
            }
            case 12: {
                target = VerifyInAppPage.class;
                break;
            }
            case 13: {
                target = IconActivity.class;
                break;
            }
            case 15: {
                target = RealPersonVerifyActivity.class;
                break;
            }
        }
        // Any exception while building the intent or starting or finishing the page is printed and
        // swallowed, so callers never see a failure.
        try {
            Intent intent = new Intent(activity, target);
            // fromActivity is passed through as given, possibly null; the target page reads both
            // extras.
            intent.putExtra("showSkip", showSkip);
            intent.putExtra("fromActivity", fromActivity);
            activity.startActivity(intent);
            // The new page has already been started before the finish checks, so it opens even
            // when the caller is kept.
            if (isAlreadyOnHome(activity, pageType)) {
                return;
            }
            if (finishPage) {
                if (target != null) {
                    String startPage = target.getSimpleName();
                    String finishActivity = activity.getClass().getSimpleName();
                    LogUtil.logLogic("ZyDomestic_登录认证状态：startActivity finishPage:" + finishActivity + "_startPage:" + startPage);
                    // For example, a LoginActivity asking for type 9 starts another LoginActivity
                    // but is not finished, since both names are "LoginActivity".
                    if (startPage.equals(finishActivity)) {
                        return;
                    }
                }
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openHome(Activity activity, boolean finishPage, int flag) {
        // flag is only logged and does not change which page opens; the target is always type 6.
        LogUtil.logLogic("ZyDomestic_登录认证状态：activity flag:" + flag);
        if (activity == null || activity.isFinishing()) {
            LogUtil.logLogic("ZyDomestic_登录认证状态：activity null");
            ZyBaseAgent.getActivity(resolved -> startPageAfterLoad(6, finishPage, resolved));
        } else {
            startPageSimple(activity, 6, finishPage);
        }
    }

    /** The same as openPage, with the arguments in the order the video-verify page gives them. */
    public static void skipToPage(Activity activity, boolean finishPage, int pageType) {
        openPage(activity, pageType, finishPage);
    }

    public static void setPageListener(ActionListener listener) {
        pageListener = listener;
    }

    public static void notifyCallback(PageAction action) {
        // Passes the action only to the most recently registered listener.
        if (pageListener != null) {
            pageListener.callback(action);
        }
    }

    // Page type 6 is the home page; skip finishing when home is already showing
    private static boolean isAlreadyOnHome(Activity activity, int pageType) {
        // For example, type 6 while PageManager reports a name containing "HomeActivity" returns
        // true; every other type returns false without a lookup.
        if (pageType == 6) {
            String nowPagePath = PageManager.getPageName(activity);
            if (!TextUtils.isEmpty(nowPagePath) && nowPagePath.contains("HomeActivity")) {
                return true;
            }
        }
        return false;
    }

    private static void startPageAfterLoad(int pageType, boolean finishPage, Activity activity) {
        startPageSimple(activity, pageType, finishPage);
    }

    private static void startPageSimple(Activity activity, int pageType, boolean finishPage) {
        Class<?> target = null;
        // Type 0 is set in this first switch; the second switch has no case 0, so GenderActivity
        // is kept.
        switch (pageType) {
            case 0: {
                LogUtil.logLogic("ZyDomestic_登录认证状态：gender");
                target = GenderActivity.class;
                break;
            }
        }
        // This switch covers the same types as startPageInternal in another order, so both paths
        // reach the same pages.
        switch (pageType) {
            case 6: {
                target = HomeActivity.class;
                break;
            }
            case 7: {
                target = LoginByPhoneActivity.class;
                break;
            }
            case 9: {
                target = LoginActivity.class;
                break;
            }
            case 1: {
                target = PhoneVerifyActivity.class;
                break;
            }
            case 15: {
                target = RealPersonVerifyActivity.class;
                break;
            }
            case 2: {
                target = RealNameVerifyActivity.class;
                break;
            }
            case 12: {
                target = VerifyInAppPage.class;
                break;
            }
            case 11: {
                target = EditMyInfoPage.class;
                break;
            }
            case 3: {
                target = VideoSureActivity.class;
                break;
            }
            case 4: {
                target = MyVerifyPage.class;
                break;
            }
            case 13: {
                target = IconActivity.class;
                break;
            }
        }
        try {
            LogUtil.logLogic("ZyDomestic_登录认证状态：startActivity");
            Intent intent = new Intent(activity, target);
            // No extras are added here, so the started page sees its own defaults for showSkip and
            // fromActivity.
            activity.startActivity(intent);
            if (isAlreadyOnHome(activity, pageType)) {
                return;
            }
            // Same finish rules as startPageInternal: home already showing, or the same class
            // name, keeps the caller open.
            if (finishPage) {
                if (target != null) {
                    String startPage = target.getSimpleName();
                    String pageName = activity.getClass().getSimpleName();
                    LogUtil.logLogic("ZyDomestic_登录认证状态：startActivity finishPage:" + pageName + "_startPage:" + startPage);
                    if (startPage.equals(pageName)) {
                        return;
                    }
                }
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

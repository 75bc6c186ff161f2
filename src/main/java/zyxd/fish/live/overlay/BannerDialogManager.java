package zyxd.fish.live.overlay;

import android.app.Activity;

import com.callenia.baselibrary.bean.bannerList;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;

/**
 * The home activity dialog from the banner list: the women's or the men's rules of AppHelper2
 * decide whether it shows (at most once a day, see FestivalManager).
 */
public final class BannerDialogManager {

    private BannerDialogManager() {
    }

    /** A new banner list arrived: the dialog may show again for it. */
    public static void reset() {
        UserConfig.setActivityDialogShown(false);
    }

    public static void show(Activity activity, bannerList banners) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (UserConfig.getMSex() == 1) {
            AppHelper2.showHomeBannerForMan(activity, banners);
        } else {
            AppHelper2.showHomeBanner(activity, banners);
        }
    }
}

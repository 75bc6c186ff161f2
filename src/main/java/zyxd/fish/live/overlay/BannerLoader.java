/*
 * Fetches the banner list for the current user with at most one request in flight at a time.
 * requestBanner either starts loadBanner or, while a load runs, parks the listener in waiting.
 * When the HTTP callback fires, it clears bannerLoading and answers the listener that started the
 * load, then every parked one, all with the same result, or null on failure. A successful result
 * is kept in cachedBanners and handed to AdvertiseService.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ObjectBackListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.service.AdvertiseService;

public class BannerLoader {

    private static BannerLoader instance;
    /**
     * Replaced by every successful load; nothing here reads it back to skip a request.
     */
    private static bannerList cachedBanners;
    /**
     * Set under the class lock in requestBanner and cleared by either HTTP callback.
     */
    private static boolean bannerLoading;
    /** Callers that asked while a request was running; they get its answer too. */
    private static final List<ObjectBackListener> waiting = new ArrayList<>();

    private BannerLoader() {
    }

    public static BannerLoader getInstance() {
        if (instance == null) {
            synchronized (BannerLoader.class) {
                if (instance == null) {
                    instance = new BannerLoader();
                }
            }
        }
        return instance;
    }

    private synchronized void loadBanner(final ObjectBackListener listener) {
        UserConfig mUserInfoData = UserConfig.INSTANCE;
        HttpApi.getBannerList(mUserInfoData.getMUserId2(), new CallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                // Cleared before answering, so a listener that asks again from its callback starts
                // a fresh load instead of being queued.
                bannerLoading = false;
                if (cachedBanners != null) {
                    cachedBanners = null;
                }
                cachedBanners = (bannerList) obj;
                AdvertiseService.start(cachedBanners);
                listener.back(cachedBanners);
                answerWaiting(cachedBanners);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                bannerLoading = false;
                listener.back(null);
                answerWaiting(null);
            }
        });
    }

    private static void answerWaiting(bannerList banners) {
        // Copying before clearing keeps the loop on a snapshot, so callbacks that change waiting
        // during it do not disturb this batch.
        List<ObjectBackListener> callers = new ArrayList<>(waiting);
        waiting.clear();
        for (ObjectBackListener caller : callers) {
            caller.back(banners);
        }
    }

    public synchronized void requestBanner(ObjectBackListener listener) {
        synchronized (BannerLoader.class) {
            if (bannerLoading) {
                LogUtil.d("导航栏 正在加载banner");
                waiting.add(listener);
            } else {
                bannerLoading = true;
                loadBanner(listener);
            }
        }
    }
}

/*
 * Keeps the user's edit-profile data in the local Cache as JSON under two keys and refreshes it in
 * two chained requests: detail info first, then persona base info through EditInfoBaseListener. A
 * refresh runs only while Constants.updateEditInfo is true, and the base step's success sets it
 * false, so later calls return without a request until the flag is set again. The requesting flag
 * blocks overlapping refreshes, but it is cleared when the last request began 10 seconds or more
 * ago. One stored listener hears the outcome, and the getCached methods parse the JSON back into
 * objects.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.EditUserDetailRequest;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.PersonaInfoLoader;

/**
 * 编辑资料基本信息
 */
public class EditInfoManager {
    private static EditInfoManager instance = null;
    public static String baseInfoKey = "editBaseInfoKey";
    public static String detailInfoKey = "editDetailInfoKey";
    /**
     * Shared by both request steps and EditInfoBaseListener; a new refresh and each step's success
     * set it back to 0.
     */
    int retryCount = 0;
    /**
     * Time of the last request or retry, used by fetchDetailInfo to decide whether a stuck
     * requesting flag may be cleared.
     */
    long lastRequestTime;
    static boolean requesting = false;
    /**
     * Holds only the latest non-null listener passed in; on final failure it is told once and then
     * set to null.
     */
    DetailedResultListener listener;
    private java.lang.ref.WeakReference<Activity> activityRef;

    private EditInfoManager() {
    }

    /**
     * Parses the given JSON, or the cached detail JSON when the given string is empty. Returns
     * null when both are empty or parsing throws.
     */
    public static EditUserDetailInfo getCachedDetailInfo(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            json = Cache.getInstance(context).get(detailInfoKey);
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, EditUserDetailInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PersonaRespond getCachedBaseInfo(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            json = Cache.getInstance(context).get(baseInfoKey);
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, PersonaRespond.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static EditInfoManager getInstance() {
        if (instance == null) {
            synchronized (EditInfoManager.class) {
                if (instance == null) {
                    instance = new EditInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empty strings make both getCached methods return null until the next refresh saves data.
     */
    public static void clearCache(Activity context) {
        Cache.getInstance(context).save(baseInfoKey, "");
        Cache.getInstance(context).save(detailInfoKey, "");
    }

    /** The same as clearCache. */
    public void clear(Activity context) {
        clearCache(context);
    }

    /** The page that checkUserInfo falls back on when it is given none. */
    public void setActivity(Activity activity) {
        activityRef = new java.lang.ref.WeakReference<>(activity);
    }

    /**
     * Refreshes the cached edit info when Constants.updateEditInfo asks for it: the same as
     * fetchDetailInfo, with the page from setActivity when activity is null.
     */
    public void checkUserInfo(Activity activity, long userId, DetailedResultListener listener1) {
        // An explicit activity wins; otherwise the weakly held page is used, which may already be
        // gone, and then nothing is requested.
        Activity page = activity != null ? activity : (activityRef != null ? activityRef.get() : null);
        if (page == null) {
            return;
        }
        fetchDetailInfo(page, userId, listener1);
    }

    /**
     * A non-null listener replaces the stored one, and a null listener keeps it. Example: a
     * request starts at time t. A call at t+4000 returns because requesting is set. A call at
     * t+12000 finds 12000 ≥ 10000, clears the flag, resets the retry count and starts a new
     * request.
     */
    public final synchronized void fetchDetailInfo(Activity activity, long mUserid2, DetailedResultListener listener1) {
        if (listener1 != null) {
            listener = listener1;
        }
        synchronized (EditInfoManager.class) {
            if (!Constants.updateEditInfo) {
                return;
            }
            // 下面是自动恢复机制
            long lastTime = System.currentTimeMillis() - lastRequestTime;
            boolean force = lastTime >= 10000;
            if (force) {
                requesting = false;
            }
            if (requesting) {
                return;
            }
            retryCount = 0;
            lastRequestTime = System.currentTimeMillis();
            requesting = true;
            requestDetailInfo(activity, mUserid2);
        }
    }

    /**
     * 请求详细信息
     */
    private void requestDetailInfo(Activity activity, long includedId) {
        EditUserDetailRequest userDetailRequest = new EditUserDetailRequest(includedId);
        HttpApi.requestEditUserDetail(activity, userDetailRequest, new CallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int count) {
                super.onSuccess(result, msg, code, count);
                retryCount = 0;
                Gson gson = new Gson();
                Cache.getInstance(activity).save(detailInfoKey, gson.toJson(result));
                PersonaInfoLoader.getInstance().loadPersonaInfo(includedId, includedId, new EditInfoBaseListener(EditInfoManager.this, activity, includedId));
            }

            @Override
            public void onFail(String msg, int code, int count) {
                super.onFail(msg, code, count);
                if (retryCount > 5) {
                    requesting = false;
                    if (listener != null) {
                        listener.onFail(msg, code, count);
                        listener = null;
                    }
                } else {
                    retryCount++;
                    ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lastRequestTime = System.currentTimeMillis();
                            requestDetailInfo(activity, includedId);
                        }
                    }, 3000);
                }
            }
        });
    }
}

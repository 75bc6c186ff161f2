/*
 * Keeps per-session user data in static fields backed by the persistent Cache store: resource and
 * OSS settings, user id, gender, nickname, icon URL and assorted flags. The OSS getters return the
 * in-memory copy when it is non-empty, otherwise load it from Cache and keep it, and the save
 * methods update both places. Several filter methods deduplicate paged lists against collections
 * of seen ids: the first batch after a clear is returned whole and seeds the collection, later
 * batches return only unseen entries, and matching clear methods reset them. buildImageUrl joins a
 * stored base path with a relative path.
 */
package fish.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.OssRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.PicManager;

/**
 * 用户缓存、OSS 配置及列表去重等辅助方法
 */
public class UserSessionCache {

    /**
     * In-memory copies of values also persisted under OSS_ENDPOINT_KEY, BUCKET_NAME_KEY, mOssPath
     * and SOURCE_DO_MAIN_KEY; null until saved or first read.
     */
    private static String ossEndpoint;
    private static String bucketName;
    private static String ossPath;
    private static String sourceDomain;

    /**
     * Set by saveUserId and saveUserGender even when no context is given.
     */
    private static long userId;
    private static int gender;

    /**
     * Seen user ids for the three user filters; HashSet keeps contains and add constant-time on
     * average.
     */
    private static HashSet<Long> recommendSeenIds = new HashSet<>();
    private static HashSet<Long> shownUserIds = new HashSet<>();
    private static HashSet<Long> nearbySeenIds = new HashSet<>();
    /**
     * Seen dynamic ids for the two dynamic filters; these are lists, so each contains call scans
     * the whole list.
     */
    private static List<String> dynamicIdsA = new ArrayList<>();
    private static List<String> dynamicIdsB = new ArrayList<>();

    // -1 表示尚未计算
    public static int vipState = -1;

    /**
     * Scopes the flag to the current user, for example user id 42 and msg abc give
     * intimacy_42_abc.
     */
    private static String intimacyKey(String msg) {
        return "intimacy_" + UserConfig.getMUserId2() + "_" + msg;
    }

    /**
     * 过滤并获取新的推荐用户列表
     * @param list 原始用户列表
     * @return 过滤后的新用户列表
     */
    public static List<OnlineUserInfo> filterNewRecommendUsers(List<OnlineUserInfo> list) {
        // An empty input returns null rather than an empty list.
        if (list.size() == 0) {
            return null;
        }
        // First call after a clear: for example ids 1 and 2 are both returned and recorded, and a
        // next call with ids 2 and 3 returns only 3.
        if (recommendSeenIds.size() == 0) {
            for (OnlineUserInfo next : list) {
                recommendSeenIds.add(next.getUserId());
            }
            return list;
        } else {
            List<OnlineUserInfo> needList = new ArrayList<>();
            for (OnlineUserInfo next : list) {
                // 过滤出新的用户
                if (!recommendSeenIds.contains(next.getUserId())) {
                    recommendSeenIds.add(next.getUserId());
                    needList.add(next);
                }
            }
            return needList;
        }
    }

    /**
     * 清除已记录的推荐用户 ID
     */
    public static void clearRecommendSeen() {
        recommendSeenIds.clear();
    }

    /**
     * Stored under OrderTimeOut; a null context makes this do nothing.
     */
    public static void saveOrderTimeOut(Context context, int value) {
        if (context!=null){
            Cache cache = Cache.getInstance(context);
            cache.saveInt("OrderTimeOut", value);
        }
    }

    /**
     * 保存登录返回的资源配置信息
     */
    public static void saveLoginConfig(Context context, LoginResponse loginResponse) {
        // A null response returns at once; a null context falls back to the application context,
        // and if that is also null nothing is saved.
        if (loginResponse == null) {
            return;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return;
            }
        }
        try {
            // Each value is stored only when non-empty, so a response lacking a field keeps the
            // earlier value; the source domain is also saved as mOssPath, which buildImageUrl
            // prefers.
            String source = loginResponse.getSourceDomain();
            if (!AppUtils.isEmpty(source)) {
                sourceDomain = source;
                saveOssPath(context, source);
                Cache.getInstance(context).save("SOURCE_DO_MAIN_KEY", source);
            }
            String bucket = loginResponse.getBucket();
            if (!AppUtils.isEmpty(bucket)) {
                bucketName = bucket;
                Cache.getInstance(context).save("BUCKET_NAME_KEY", bucket);
            }
            String endPoint = loginResponse.getEndpoint();
            if (!AppUtils.isEmpty(endPoint)) {
                ossEndpoint = endPoint;
                Cache.getInstance(context).save("OSS_ENDPOINT_KEY", endPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 保存 OSS 配置信息
     */
    public static void saveOssConfig(Context context, OssRespond ossRespond) {
        if (ossRespond == null) {
            return;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return;
            }
        }
        try {
            // Unlike saveLoginConfig, the endpoint field feeds the source domain and mOssPath, and
            // the file key is stored under OSS_ENDPOINT_KEY.
            String source = ossRespond.getEndpoint();
            if (!AppUtils.isEmpty(source)) {
                sourceDomain = source;
                saveOssPath(context, source);
                Cache.getInstance(context).save("SOURCE_DO_MAIN_KEY", source);
            }
            String bucket = ossRespond.getBucket();
            if (!AppUtils.isEmpty(bucket)) {
                bucketName = bucket;
                Cache.getInstance(context).save("BUCKET_NAME_KEY", bucket);
            }
            String endPoint = ossRespond.getFileKey();
            if (!AppUtils.isEmpty(endPoint)) {
                ossEndpoint = endPoint;
                Cache.getInstance(context).save("OSS_ENDPOINT_KEY", endPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 保存亲密度标记
     */
    public static void saveIntimacyFlag(Context context, String msg) {
        // Stores true under the user-scoped key, so the same msg is tracked separately for each
        // account.
        Cache.getInstance(context).save(intimacyKey(msg), true);
    }

    /**
     * 保存任务奖励完成状态
     */
    public static void saveTaskRewardComplete(Context context, boolean value) {
        if (context != null) {
            Cache.getInstance(context).save("HasTaskRewardComplete", value);
        }
    }

    /**
     * 检查用户 ID 是否在已展示列表中
     */
    public static boolean containsShownUserId(long userId) {
        // An empty set short-circuits to false before the lookup.
        HashSet<Long> set = shownUserIds;
        if (set != null && set.size() > 0 && shownUserIds.contains(userId)) {
            return true;
        }
        return false;
    }

    /**
     * 检查该账号是否已经展示过对话框，未展示过则记录下来
     */
    public static boolean markRechargeDialogShown(Context context, long account) {
        // Accounts are kept as a single comma-joined string, and the first sighting of an account
        // records it and returns false.
        String str = Cache.getInstance(context).get("showRechargeMoneyDialog");
        if (TextUtils.isEmpty(str)) {
            Cache.getInstance(context).save("showRechargeMoneyDialog", String.valueOf(account));
            return false;
        }
        LogUtil.d("展示赚钱攻略4：" + str + " acount:" + account);
        // Wrapping both sides in commas makes the match exact: with 12,345 stored, account 34
        // searches ,12,345, for ,34, and misses, while 345 matches.
        if (("," + str + ",").contains("," + account + ",")) {
            return true;
        }
        Cache.getInstance(context).save("showRechargeMoneyDialog", str + "," + account);
        return false;
    }

    /**
     * 过滤并获取新的动态列表（第一组）
     */
    public static List<PersonaDynamicRespond> filterNewDynamicsA(List<PersonaDynamicRespond> list) {
        // Null or empty input returns null, whereas filterNewDynamicsB returns an empty list in
        // the same case.
        if (list == null || list.size() == 0) {
            return null;
        }
        if (dynamicIdsA == null) {
            dynamicIdsA = new ArrayList<>();
        }
        if (dynamicIdsA.size() == 0) {
            for (PersonaDynamicRespond next : list) {
                dynamicIdsA.add(next.getDynamicId());
            }
            return list;
        } else {
            List<PersonaDynamicRespond> needList = new ArrayList<>();
            for (PersonaDynamicRespond next : list) {
                String dynamicId = next.getDynamicId();
                // Each new id is appended, so the list and the cost of this scan grow until
                // clearDynamicIdsA is called.
                if (!dynamicIdsA.contains(dynamicId)) {
                    dynamicIdsA.add(dynamicId);
                    needList.add(next);
                }
            }
            return needList;
        }
    }

    /**
     * 清除动态 ID 列表（第一组）
     */
    public static void clearDynamicIdsA() {
        List<String> list = dynamicIdsA;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 保存抢单超时配置
     */
    public static void saveGrabbingOrderTimeOut(Context context, int value) {
        // Stored under GrabbingOrderTimeOut; a null context makes this do nothing.
        if (context!=null){
            Cache cache = Cache.getInstance(context);
            cache.saveInt("GrabbingOrderTimeOut", value);
        }
    }

    /**
     * 保存用户 ID
     */
    public static void saveUserId(Context context, long userId) {
        // The static copy is updated even with a null context; only persistence needs the context.
        long parseL = userId;
        UserSessionCache.userId = parseL;
        if (context != null) {
            Cache.getInstance(context).saveLong("fish_user_id", parseL);
        }
    }

    /**
     * 检查任务奖励是否完成
     */
    public static boolean isTaskRewardComplete(Context context) {
        // Returns false when nothing has been saved.
        return Cache.getInstance(context).get("HasTaskRewardComplete", false);
    }

    /**
     * 检查亲密度标记
     */
    public static boolean isIntimacyFlagSet(Context context, String msg) {
        return Cache.getInstance(context).get(intimacyKey(msg), false);
    }

    /**
     * 获取 Bucket Name
     */
    public static String getBucketName(Context context) {
        // The in-memory value wins when non-empty; otherwise the cached value is read and kept so
        // later calls skip the store, and with no context at all an empty string is returned
        // without caching.
        if (!TextUtils.isEmpty(bucketName)) {
            return bucketName;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return "";
            }
        }
        String string = Cache.getInstance(context).get("BUCKET_NAME_KEY");
        bucketName = string;
        return string;
    }

    /**
     * 过滤并获取新的动态列表（第二组）
     */
    public static List<PersonaDynamicRespond> filterNewDynamicsB(List<PersonaDynamicRespond> list) {
        // Null or empty input yields a new empty list; otherwise it follows the same
        // first-batch-then-new-only rule as filterNewDynamicsA.
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        if (dynamicIdsB == null) {
            dynamicIdsB = new ArrayList<>();
        }
        if (dynamicIdsB.size() == 0) {
            for (PersonaDynamicRespond next : list) {
                dynamicIdsB.add(next.getDynamicId());
            }
            return list;
        } else {
            List<PersonaDynamicRespond> needList = new ArrayList<>();
            for (PersonaDynamicRespond next : list) {
                String dynamicId = next.getDynamicId();
                if (!dynamicIdsB.contains(dynamicId)) {
                    dynamicIdsB.add(dynamicId);
                    needList.add(next);
                }
            }
            return needList;
        }
    }

    /**
     * 清除动态 ID 列表（第二组）
     */
    public static void clearDynamicIdsB() {
        List<String> list = dynamicIdsB;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 保存用户性别
     */
    public static void saveUserGender(Context context, int gender) {
        // Like saveUserId, the static field changes even when context is null.
        UserSessionCache.gender = gender;
        if (context != null) {
            LogUtil.d("用户的性别: cache:" + UserSessionCache.gender);
            Cache.getInstance(context).saveInt("fish_user_gender", gender);
        }
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName(Context context) {
        // Reads the value written by saveNickName under myNickName.
        return Cache.getInstance(context).get("myNickName");
    }

    public static void saveNickName(Context context, String value) {
        Cache.getInstance(context).save("myNickName", value);
    }

    /**
     * 获取 OSS Endpoint
     */
    public static String getOssEndpoint(Context context) {
        // Same lookup order as getBucketName, using OSS_ENDPOINT_KEY.
        if (!TextUtils.isEmpty(ossEndpoint)) {
            return ossEndpoint;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return "";
            }
        }
        String string = Cache.getInstance(context).get("OSS_ENDPOINT_KEY");
        ossEndpoint = string;
        return string;
    }

    /**
     * 拼接图片完整地址
     */
    public static String buildImageUrl(Context context, String path) {
        // ossPath is loaded lazily from mOssPath; if it is still empty, getSourceDomain supplies
        // the base instead.
        if (TextUtils.isEmpty(ossPath)) {
            ossPath = Cache.getInstance(context).get("mOssPath");
        }
        String basePath = ossPath;
        // Nothing is inserted between base and path, for example base cdn/ with path a.png gives
        // cdn/a.png.
        String url = TextUtils.isEmpty(basePath) ? getSourceDomain(ZyBaseAgent.getApplication()) + path : basePath + path;
        LogUtil.d("加载的图片哈哈哈:" + url);
        return url;
    }

    /**
     * 过滤并获取新展示的用户列表
     */
    public static List<OnlineUserInfo> filterNewShownUsers(List<OnlineUserInfo> list) {
        // Same pattern as filterNewRecommendUsers, but tracked in shownUserIds, which
        // containsShownUserId also reads.
        if (list.size() == 0) {
            return null;
        }
        if (shownUserIds.size() == 0) {
            for (OnlineUserInfo next : list) {
                shownUserIds.add(next.getUserId());
            }
            return list;
        } else {
            List<OnlineUserInfo> needList = new ArrayList<>();
            for (OnlineUserInfo next : list) {
                if (!shownUserIds.contains(next.getUserId())) {
                    shownUserIds.add(next.getUserId());
                    needList.add(next);
                }
            }
            return needList;
        }
    }

    /**
     * 清除数据
     */
    public static void clearShownUsers() {
        shownUserIds.clear();
    }

    /**
     * 获取源域名
     */
    public static String getSourceDomain(Context context) {
        // Same lookup order as getBucketName, using SOURCE_DO_MAIN_KEY.
        if (!TextUtils.isEmpty(sourceDomain)) {
            return sourceDomain;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return "";
            }
        }
        String string = Cache.getInstance(context).get("SOURCE_DO_MAIN_KEY");
        sourceDomain = string;
        return string;
    }

    /**
     * 保存用户头像 URL
     */
    public static void saveIconUrl(Context context, String iconURL) {
        // With a context, the URL is set on PicManager.avatarStore through propertyRefs[1] and
        // then persisted under fish_icon_url; with a null context neither happens.
        if (context != null) {
            LogUtil.d("用户的头像: cache:" + iconURL);
            PicManager picManager = PicManager.instance;
            PicManager.avatarStore.setValue(PicManager.propertyRefs[1], iconURL);
            Cache.getInstance(context).save("fish_icon_url", iconURL);
        }
    }

    public static String getIconUrl(Context context) {
        return Cache.getInstance(context).get("fish_icon_url");
    }

    /**
     * Same first-batch-then-new-only rule, tracked in nearbySeenIds and reset by clearNearbySeen.
     */
    public static List<OnlineUserInfo> filterNewNearbyUsers(List<OnlineUserInfo> list) {
        if (list.size() == 0) {
            return null;
        }
        if (nearbySeenIds.size() == 0) {
            for (OnlineUserInfo next : list) {
                nearbySeenIds.add(next.getUserId());
            }
            return list;
        } else {
            List<OnlineUserInfo> needList = new ArrayList<>();
            for (OnlineUserInfo next : list) {
                if (!nearbySeenIds.contains(next.getUserId())) {
                    nearbySeenIds.add(next.getUserId());
                    needList.add(next);
                }
            }
            return needList;
        }
    }

    /**
     * 清除数据
     */
    public static void clearNearbySeen() {
        nearbySeenIds.clear();
    }

    /**
     * Called from both save-config methods with the source domain value.
     */
    private static void saveOssPath(Context context, String ossPath) {
        LogUtil.d("加载图片的url 111:" + ossPath);
        Cache.getInstance(context).save("mOssPath", ossPath);
    }

    /**
     * 打乱在线用户列表的顺序
     */
    public static List<OnlineUserInfo> shuffleOnlineUsers(List<OnlineUserInfo> list) {
        // Shuffles the caller's list in place and returns that same instance; null or empty input
        // gives null.
        if (list != null && list.size() != 0) {
            Collections.shuffle(list);
            return list;
        }
        return null;
    }

    /**
     * Computed once from UserConfig.isCloseRecommend2 and held in vipState; later calls reuse it
     * until resetVipState sets it back to -1.
     */
    public static boolean isVip() {
        if (vipState == -1) {
            if (UserConfig.isCloseRecommend2()) {
                vipState = 1;
            } else {
                vipState = 0;
            }
        }
        return vipState == 1;
    }

    public static void resetVipState() {
        vipState = -1;
    }
}

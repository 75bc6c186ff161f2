/*
 * Caches tag information per user id in friendsInfoMap, which getFriendInfo reads back.
 * getFriendsInfoList queues ids in totalFriendUserIdList, and startGetFriendsInfo sends them 50 at
 * a time through updateFriendsUserIdList. The chain advances after each success or two-argument
 * failure. There is no running flag: a run counts as busy only while ids remain pending, and a
 * list that arrives then waits in newTaskFriendUserIdList. Nothing is reported to a caller when a
 * run ends.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fish.live.utils.AppHelper2;

public class IMFriendsInfoManager2 {

    /**
     * 缓存好友的标签信息
     */
    private static Map<String, IMFriendsInfo> friendsInfoMap = new HashMap<>();


    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;

    private static IMCallback<List<FriendInfoResult>> imCallback;

    /**
     * Searches a copy of the cache by key. Returns null both for an id never fetched and for one
     * that updateFriendsList stored as null.
     */
    public static IMFriendsInfo getFriendInfo(String userId) {
        Map<String, IMFriendsInfo> infoMap = new HashMap<>();
        infoMap.putAll(friendsInfoMap);

        for (Map.Entry<String, IMFriendsInfo> infoEntry : infoMap.entrySet()) {
            if (null != infoEntry && infoEntry.getKey().equals(userId)) {
                return infoEntry.getValue();
            }
        }
        return null;
    }

    private static boolean hasNewTask = false;

    /**
     * A batch of fewer than 50 clears totalFriendUserIdList before its request goes out, so a call
     * made while that last request is outstanding starts at once instead of waiting. Each waiting
     * list replaces the previous one.
     */
    public static void getFriendsInfoList(CopyOnWriteArrayList<String> userIdList) {

        if (userIdList.size() <= 0) {
            return;
        }

        LogUtil.logLogic("更新好友信息 开始：" + userIdList.size());
        if (totalFriendUserIdList.size() > 0) {
            //需要等待上一个任务完成再执行

            hasNewTask = true;
            newTaskFriendUserIdList.clear();
            newTaskFriendUserIdList.addAll(userIdList);
        } else {
            //直接开始更新
            hasNewTask = false;
            totalFriendUserIdList.addAll(userIdList);
            newTaskFriendUserIdList.clear();

            startGetFriendsInfo();
        }
    }

    /**
     * Both methods stay empty; this object exists only to be wrapped by imCallback.
     */
    private static void initCallBack() {
        if (null != v2Callback) {
            return;
        }

        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<FriendInfoResult> friendInfoResults) {
            }
        };
    }

    private static void initIMCallback() {
        if (null != imCallback) {
            return;
        }

        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {

            // Only this two-argument overload moves on to the next batch; the three-argument one
            // below only delegates to super.
            @Override
            public void fail(int i, String s) {
                super.fail(i, s);
                startGetFriendsInfo();
            }

            @Override
            public void fail(int i, String s, List<FriendInfoResult> friendInfoResults) {
                super.fail(i, s, friendInfoResults);
            }

            @Override
            public void success(List<FriendInfoResult> friendInfoResults) {
                updateFriendsList(friendInfoResults);
                startGetFriendsInfo();
            }
        };
    }

    /**
     * Logs every key, skips null values and decodes the rest with new String(byte[]), using the
     * platform default charset.
     */
    private static void parseFriendsInfoCustom(HashMap<String, byte[]> stringHashMap, String userId) {
        for (HashMap.Entry<String, byte[]> stringEntry : stringHashMap.entrySet()) {
            if (null != stringEntry) {
                LogUtil.logLogic("更新好友信息 标签：" + userId + "_" + stringEntry.getKey());
                byte[] value = stringEntry.getValue();
                if (null != value) {
                    String key = stringEntry.getKey();
                    String value1 = new String(value);
                    parseFriendsInfo(userId, key, value1);
                }
            }
        }
    }

    /**
     * Reuses the cached entry for userId or makes a new one, and a new entry is stored only if
     * updateFriendsInfoMap recognizes the key. For example, a Reply key for an uncached user
     * creates an object that is then discarded, since this class handles no Reply key.
     */
    private static void parseFriendsInfo(String userId, String a, String b) {
        IMFriendsInfo info = null;
        for (Map.Entry<String, IMFriendsInfo> stringIMFriendsInfoEntry : friendsInfoMap.entrySet()) {
            if (stringIMFriendsInfoEntry.getKey().equals(userId)) {
                info = stringIMFriendsInfoEntry.getValue();
                break;
            }
        }

        if (null == info) {
            info = new IMFriendsInfo();
        }

        updateFriendsInfoMap(info, userId, a, b);
    }


    /**
     * Clears the cache, the queues and both callbacks; the callbacks are rebuilt on the next
     * batch.
     */
    public static void recycle() {
        friendsInfoMap.clear();
        hasNewTask = false;
        imCallback = null;
        v2Callback = null;
        totalFriendUserIdList.clear();
        newTaskFriendUserIdList.clear();
        updateFriendsUserIdList.clear();
    }

    /**
     * Ids not yet requested; each batch is taken from the head.
     */
    private static CopyOnWriteArrayList<String> totalFriendUserIdList = new CopyOnWriteArrayList<>();
    /**
     * The single waiting list; a newer call overwrites it.
     */
    private static CopyOnWriteArrayList<String> newTaskFriendUserIdList = new CopyOnWriteArrayList<>();

    private static void startGetFriendsInfo() {

        if (hasNewTask && newTaskFriendUserIdList.size() > 0) {
            LogUtil.logLogic("更新好友信息 重新更新");
            // Cleared first so that getFriendsInfoList takes its start branch. That branch copies
            // newTaskFriendUserIdList into the pending list before clearing it; in the other order
            // it would start with nothing.
            totalFriendUserIdList.clear();
            getFriendsInfoList(newTaskFriendUserIdList);
            return;
        }

        updateFriendsUserIdList.clear();

        if (totalFriendUserIdList.size() <= 0) {
            LogUtil.logLogic("更新好友信息完毕");
            return;
        }

        //从总的列表里面去找数据
        int ssize = totalFriendUserIdList.size();
        // Takes at most the first 50 pending ids; with 120 pending, the batches are 50, 50 and 20.
        for (int i = 0; i < ssize; ++i) {
            if (i >= 50) {
                break;
            }

            updateFriendsUserIdList.add(totalFriendUserIdList.get(i));
        }

        int size = updateFriendsUserIdList.size();

        if (size <= 0) {
            return;
        }

        // Fewer than 50 means everything left was taken, so the list is cleared. Exactly 50
        // removes 50 ids from index 0, and with exactly 50 pending the next call finds the list
        // empty and ends.
        if (size < 50) {
            totalFriendUserIdList.clear();
        } else {
            for (int i = 0; i < size; ++i) {
                if (i >= ssize) {
                    continue;
                }

                totalFriendUserIdList.remove(0);
            }
        }

        initCallBack();
        initIMCallback();
        LogUtil.logLogic("更新好友信息 更新：" + size);
        // Returns without waiting; imCallback continues the chain when the response arrives.
        RelationshipManager.getInstance().getFriendsInfo(updateFriendsUserIdList, imCallback);
    }

    /**
     * The current batch; it is cleared at the start of every startGetFriendsInfo call.
     */
    private static CopyOnWriteArrayList<String> updateFriendsUserIdList = new CopyOnWriteArrayList<>();

    /**
     * Skips a result when it, its id or its FriendInfo is missing. Friend custom fields go first
     * and user custom fields second, so a key present in both ends with the user value.
     */
    private static void updateFriendsList(List<FriendInfoResult> friendInfoResults) {
        if (null == friendInfoResults || friendInfoResults.size() <= 0) {
            return;
        }

        for (FriendInfoResult friendInfoResult : friendInfoResults) {
            if (null == friendInfoResult) {
                continue;
            }

            String userId = friendInfoResult.getUserID();

            if (TextUtils.isEmpty(userId)) {
                continue;
            }

            FriendInfo friendInfo = friendInfoResult.getFriendInfo();
            if (null == friendInfo) {
                continue;
            }

            HashMap<String, byte[]> friendCustomInfo = friendInfo.getFriendCustomInfo();
            HashMap<String, byte[]> customUserInfoString = null;

            UserInfo userInfo = friendInfo.getUserInfo();
            if (userInfo != null) {
                customUserInfoString = userInfo.getCustomUserInfoString();
            }

            // When both maps are null, null is stored under the id, and getFriendInfo then returns
            // null just as for an unknown id. Non-null but empty maps store nothing.
            if (null == friendCustomInfo && null == customUserInfoString) {
                friendsInfoMap.put(userId, null);
                continue;
            }

            if (null != friendCustomInfo && friendCustomInfo.size() > 0) {
                parseFriendsInfoCustom(friendCustomInfo, userId);
            }

            if (null != customUserInfoString && customUserInfoString.size() > 0) {
                parseFriendsInfoCustom(customUserInfoString, userId);
            }
        }
    }

    /**
     * Handles Talk, Video, VipTime and SvipTime, and each branch stores info under userId, so an
     * unmatched key leaves the map unchanged. VIP flags are true only when the stored number is
     * strictly greater than the server time.
     */
    private static void updateFriendsInfoMap(IMFriendsInfo info, String userId, String a, String b) {
        if (null == info) {
            info = new IMFriendsInfo();
        }

        if ("Talk".equals(a)) {
            boolean value = AppHelper2.parseBooleanSafe(b);
            info.setHasTalk(value);
            friendsInfoMap.put(userId, info);
        } else if ("Video".equals(a)) {
            boolean value = AppHelper2.parseBooleanSafe(b);

            info.setHasVideo(value);
            friendsInfoMap.put(userId, info);

            LogUtil.logLogic("更新好友信息 video：" + userId);
        } else if ("VipTime".equals(a)) {

            long value = AppUtils.toLong(b);
            LogUtil.logLogic("更新好友信息 vip：" + value);

            if (value > AppHelper2.getServerTime()) {
                info.setVip(true);
            } else {
                info.setVip(false);
            }
            friendsInfoMap.put(userId, info);
        } else if ("SvipTime".equals(a)) {
            long value = AppUtils.toLong(b);
            LogUtil.logLogic("更新好友信息 sVip：" + value);
            if (value > AppHelper2.getServerTime()) {
                info.setSVip(true);
            } else {
                info.setSVip(false);
            }
            friendsInfoMap.put(userId, info);
        }
    }
}

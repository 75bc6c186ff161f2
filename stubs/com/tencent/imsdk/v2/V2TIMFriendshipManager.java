// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): friend lists, remarks and friend
// custom fields in the in-process store (InProcessStore). Adding a friend needs no approval.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every id counts as an existing user, because profile creates one on first use. So getFriendsInfo
 * and addFriend never fail for an unknown id, and addFriend stores the entry at once.
 */
public class V2TIMFriendshipManager {
    /** checkFriend: only whether the user is in my list. */
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    /** checkFriend: both directions. */
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private V2TIMFriendshipManager() {
    }

    /** Every id gets a result with its profile; friend fields are filled for friends only. */
    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            for (String id : new ArrayList<>(userIDList)) {
                if (InProcessStore.isEmpty(id)) {
                    continue;
                }
                V2TIMFriendInfo entry = InProcessStore.friendsOf(owner).get(id);
                V2TIMFriendInfo info = new V2TIMFriendInfo();
                info.userID = id;
                info.friendRemark = entry == null ? "" : entry.friendRemark;
                info.friendCustomInfo = entry == null || entry.friendCustomInfo == null
                        ? new HashMap<>() : new HashMap<>(entry.friendCustomInfo);
                info.userProfile = InProcessStore.profile(id).copy();
                results.add(new V2TIMFriendInfoResult(0, "", relation(owner, id), info));
            }
        }
        InProcessStore.success(callback, results);
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Adding someone who is already a friend succeeds again and only replaces the remark when
        // it is non-null.
        if (application == null || InProcessStore.isEmpty(application.userID) || owner.equals(application.userID)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "invalid friend");
            return;
        }
        String id = application.userID;
        synchronized (InProcessStore.LOCK) {
            V2TIMFriendInfo entry = entry(owner, id);
            if (application.friendRemark != null) {
                entry.friendRemark = application.friendRemark;
            }
            if (application.addType == V2TIMFriendAddApplication.V2TIM_FRIEND_TYPE_BOTH) {
                entry(id, owner);
            }
        }
        InProcessStore.success(callback, new V2TIMFriendOperationResult(id, 0, ""));
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            for (String id : userIDList) {
                int type = relation(owner, id);
                if (checkType == V2TIM_FRIEND_TYPE_SINGLE) {
                    // With SINGLE, the mask keeps only bit 1. A two-way relation 3 then reports 1,
                    // and a relation of 2 reports 0.
                    type &= V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
                }
                results.add(new V2TIMFriendCheckResult(id, 0, "", type));
            }
        }
        InProcessStore.success(callback, results);
    }

    /** Sets the remark and merges the custom fields of an existing friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null || InProcessStore.isEmpty(info.userID)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (InProcessStore.LOCK) {
            V2TIMFriendInfo entry = InProcessStore.friendsOf(owner).get(info.userID);
            if (entry == null) {
                InProcessStore.fail(callback, InProcessStore.ERR_NOT_FRIEND, "not a friend");
                return;
            }
            if (info.friendRemark != null) {
                entry.friendRemark = info.friendRemark;
            }
            if (info.friendCustomInfo != null) {
                entry.friendCustomInfo.putAll(info.friendCustomInfo);
            }
        }
        InProcessStore.success(callback);
    }

    /** Call under LOCK. */
    private static V2TIMFriendInfo entry(String owner, String id) {
        Map<String, V2TIMFriendInfo> list = InProcessStore.friendsOf(owner);
        V2TIMFriendInfo entry = list.get(id);
        if (entry == null) {
            entry = new V2TIMFriendInfo();
            entry.userID = id;
            entry.friendRemark = "";
            entry.friendCustomInfo = new HashMap<>();
            list.put(id, entry);
        }
        return entry;
    }

    /** Call under LOCK. */
    private static int relation(String owner, String id) {
        int type = V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
        if (InProcessStore.friendsOf(owner).containsKey(id)) {
            type |= V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
        }
        if (InProcessStore.friendsOf(id).containsKey(owner)) {
            type |= V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST;
        }
        return type;
    }
}

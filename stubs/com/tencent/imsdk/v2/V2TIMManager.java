// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): login, profiles and the simple
// message listeners, over the in-process store (InProcessStore). Any user id logs in; the user
// signature is not checked, as there is no server to check it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    private volatile String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (InProcessStore.isEmpty(userID)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (InProcessStore.LOCK) {
            loginUser = userID;
            InProcessStore.profile(userID);
            InProcessStore.bindPending(userID);
        }
        InProcessStore.success(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        InProcessStore.success(callback);
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        InProcessStore.register(InProcessStore.simpleListeners, listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        InProcessStore.unregister(InProcessStore.simpleListeners, listener);
    }

    /** Sets the given non-null fields of the own profile; custom fields are merged by key. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        synchronized (InProcessStore.LOCK) {
            V2TIMUserFullInfo profile = InProcessStore.profile(user);
            if (info.nickName != null) profile.nickName = info.nickName;
            if (info.faceUrl != null) profile.faceUrl = info.faceUrl;
            if (info.customInfo != null) profile.customInfo.putAll(info.customInfo);
        }
        InProcessStore.success(callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            for (String id : userIDList) {
                if (!InProcessStore.isEmpty(id)) {
                    result.add(InProcessStore.profile(id).copy());
                }
            }
        }
        InProcessStore.success(callback, result);
    }

    /** Sender info as the simple listeners get it. Call under LOCK. */
    static V2TIMUserInfo userInfo(String userID) {
        V2TIMUserFullInfo profile = InProcessStore.profile(userID);
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.userID = profile.userID;
        info.nickName = profile.nickName;
        info.faceUrl = profile.faceUrl;
        return info;
    }
}

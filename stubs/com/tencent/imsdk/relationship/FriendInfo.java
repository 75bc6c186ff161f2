// Stand-in for the IM cloud SDK's internal friend entry (com.tencent.imsdk, not served).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class FriendInfo {
    private final HashMap<String, byte[]> friendCustomInfo;
    private final UserInfo userInfo;

    FriendInfo(HashMap<String, byte[]> friendCustomInfo, UserInfo userInfo) {
        this.friendCustomInfo = friendCustomInfo;
        this.userInfo = userInfo;
    }

    /** The friend custom fields, keys without the "Tag_SNS_Custom_" prefix, for example "Reply". */
    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}

// Stand-in for the IM cloud SDK's internal friend lookup result (com.tencent.imsdk, not served).
package com.tencent.imsdk.relationship;

public class FriendInfoResult {
    private final String userID;
    private final FriendInfo friendInfo;

    FriendInfoResult(String userID, FriendInfo friendInfo) {
        this.userID = userID;
        this.friendInfo = friendInfo;
    }

    public String getUserID() {
        return userID;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }
}

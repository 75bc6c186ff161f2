// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): one entry of a friend list,
// with the remark and the friend custom fields (keys without the "Tag_SNS_Custom_" prefix).
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMFriendInfo {
    String userID;
    String friendRemark;
    HashMap<String, byte[]> friendCustomInfo;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public void setFriendCustomInfo(HashMap<String, byte[]> friendCustomInfo) {
        this.friendCustomInfo = friendCustomInfo;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }

    @Override
    public String toString() {
        return "V2TIMFriendInfo{userID=" + userID + ", friendRemark=" + friendRemark + "}";
    }
}

// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): request to add a friend.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    /** Only the one who adds keeps the other in the list. */
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    String userID;
    String friendRemark;
    int addType = V2TIM_FRIEND_TYPE_BOTH;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    @Override
    public String toString() {
        return "V2TIMFriendAddApplication{userID=" + userID + ", friendRemark=" + friendRemark + ", addType=" + addType + "}";
    }
}

// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): result of getFriendsInfo for one
// user id.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private final int resultCode;
    private final String resultInfo;
    private final int relation;
    private final V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult(int resultCode, String resultInfo, int relation, V2TIMFriendInfo friendInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
        this.relation = relation;
        this.friendInfo = friendInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    /** A V2TIMFriendCheckResult relation type. */
    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}

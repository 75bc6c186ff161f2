// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): result of checkFriend for one
// user id.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    /** Neither has the other in the friend list. */
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    /** The other user is in my friend list. */
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1;
    /** I am in the other user's friend list. */
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final String userID;
    private final int resultCode;
    private final String resultInfo;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultCode, String resultInfo, int resultType) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
        this.resultType = resultType;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public int getResultType() {
        return resultType;
    }

    @Override
    public String toString() {
        return "V2TIMFriendCheckResult{userID=" + userID + ", resultType=" + resultType + "}";
    }
}

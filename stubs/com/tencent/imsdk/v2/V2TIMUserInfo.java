// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): basic profile of a user.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public String toString() {
        return "V2TIMUserInfo{userID=" + userID + ", nickName=" + nickName + ", faceUrl=" + faceUrl + "}";
    }
}

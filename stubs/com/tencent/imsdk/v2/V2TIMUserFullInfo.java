// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): full profile of a user, with its
// custom fields (for example "VipTime" or "SvipTime").
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    HashMap<String, byte[]> customInfo;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getFaceUrl() {
        return super.getFaceUrl();
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
        copy.userID = userID;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.customInfo = customInfo == null ? new HashMap<>() : new HashMap<>(customInfo);
        return copy;
    }
}

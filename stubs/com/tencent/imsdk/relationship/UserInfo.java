// Stand-in for the IM cloud SDK's internal profile (com.tencent.imsdk, not served).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class UserInfo {
    private final String nickname;
    private final HashMap<String, byte[]> customUserInfoString;

    UserInfo(String nickname, HashMap<String, byte[]> customUserInfoString) {
        this.nickname = nickname;
        this.customUserInfoString = customUserInfoString;
    }

    public String getNickname() {
        return nickname;
    }

    /** The profile's custom fields, for example "VipTime". */
    public HashMap<String, byte[]> getCustomUserInfoString() {
        return customUserInfoString;
    }
}

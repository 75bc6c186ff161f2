// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): text and custom C2C messages
// received by the user that was logged in when the listener was added.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}

// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): every message received by the
// user that was logged in when the listener was added.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}

// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): conversation list changes of
// the user that was logged in when the listener was added.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}

// Stand-in for the chat UI kit's conversation part (com.tencent.qcloud.tuikit, not served): a
// listener type for new messages. The app only declares a field of this type.
package com.tencent.qcloud.tuikit.tuiconversation;

public interface TUIMsgListener {
}

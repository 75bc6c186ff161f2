package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.Constants;

/**
 * Session state of the chat page (ChatPageState) that a logout or a forced logout drops.
 */
public final class ChatManager {

    private ChatManager() {
    }

    /** Forgets the open chat: its info, its page info and the on-chat-page flags. */
    public static void reset() {
        ChatPageState.currentChatInfo = null;
        ChatPageState.currentPageInfo = null;
        Constants.onChatPage = false;
        Constants.onChatPageUserId = "";
    }

    /** Called when IM is released; the chat state goes with it. */
    public static void release() {
        reset();
    }
}

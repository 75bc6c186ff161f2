/*
 * Holds the currently open chat in static fields. exitChatPage marks that conversation read,
 * clears the chat state and the Constants flags, then either returns to home (for a notification
 * launch) or finishes the activity.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import fish.live.utils.AppHelper2;

public final class ChatPageState {

    public static ChatInfo currentChatInfo;

    public static impageinfo currentPageInfo;

    public static void exitChatPage(Activity activity, Intent intent) {
        if (currentChatInfo != null) {
            // The read calls must run before the fields are cleared, because the conversation id
            // comes from currentChatInfo.
            IMAgent.updateCacheConversationRead(currentChatInfo.getId(), 1);
            IMAgent.setRead(currentChatInfo.getId());
        }
        currentChatInfo = null;
        currentPageInfo = null;
        Constants.onChatPageUserId = "";
        Constants.onChatPage = false;
        // A chat opened from a notification recycles the IM agent and opens the home activity
        // instead of only finishing.
        if (AppUtils.isFromNotify(intent)) {
            IMAgent.recycle();
            AppHelper2.openHomeActivity(activity, true);
        } else {
            activity.finish();
        }
    }
}

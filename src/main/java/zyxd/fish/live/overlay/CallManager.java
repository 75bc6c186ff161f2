package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.Constants;

/**
 * Call state that a logout drops, so the next session starts with no call.
 */
public final class CallManager {

    private CallManager() {
    }

    public static void reset() {
        Constants.callType = 0;
        Constants.isCommunication = false;
        Constants.isCall = 0;
        Constants.answerUserId = "";
    }
}

package fish.live.utils;

import android.content.Context;

/**
 * Keeps whether the user has a task reward, in the store UserSessionCache reads it from.
 */
public final class TaskRewardCache extends UserSessionCache {

    public static void saveHaveTaskReward(Context context, boolean value) {
        saveTaskRewardComplete(context, value);
    }
}

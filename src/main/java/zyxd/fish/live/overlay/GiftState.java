package zyxd.fish.live.overlay;

import com.callenia.baselibrary.bean.TaskResponds;

import zyxd.fish.live.home.TaskManager;

/**
 * Gift and task states from the loaded task info; while one of them is on, the men's home
 * activity dialog stays away. Each is false before the task info is loaded.
 */
public final class GiftState {

    private GiftState() {
    }

    /** The task info's flag j. */
    public static boolean hasTaskFlagJ() {
        TaskResponds result = TaskManager.getTaskResponds();
        return result != null && result.getJ();
    }

    /** A video gift pack is on offer. */
    public static boolean isGiftPackAvailable() {
        return TaskUtils.isGiftPackAvailable();
    }

    /** Today's sign-in reward is waiting to be claimed. */
    public static boolean isRewardClaimable() {
        return TaskUtils.isSignInPending();
    }
}

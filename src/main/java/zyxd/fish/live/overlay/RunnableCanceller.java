/*
 * Cancels the single pending runnable, if one is held, by removing it from the shared handler's
 * queue and clearing the static slot, so a second call does nothing.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.ZyBaseAgent;

public final class RunnableCanceller {
    private static int count;
    private static Runnable pendingRunnable;

    public static void cancelPending() {
        if (pendingRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }
}

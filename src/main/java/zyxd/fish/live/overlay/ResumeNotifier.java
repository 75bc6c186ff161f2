package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.Constants;

/**
 * Told when a list of the home tab comes back to the front: the TV wall, which other tabs pause,
 * goes on while the home tab is selected.
 */
public final class ResumeNotifier {

    private ResumeNotifier() {
    }

    public static void notifyResume() {
        if (Constants.bottomMenuIndex == 1) {
            TvWallView.getInstance().show(null, -1);
        }
    }
}

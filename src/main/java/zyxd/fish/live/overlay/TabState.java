package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.Constants;

/**
 * The bottom tab of the home screen (1 home, 2 dynamics, 3 chat, 4 mine).
 */
public final class TabState {

    private TabState() {
    }

    /** Selects the tab: the same as MenuManager.selectBottomMenu. */
    public static void setCurrentTab(int tab) {
        MenuManager.selectBottomMenu(tab);
    }

    public static int getCurrentTab() {
        return Constants.bottomMenuIndex;
    }
}

package zyxd.fish.live.overlay;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The bottom tabs' check animation, which TopTableManager plays.
 */
public final class TabAnimManager {
    private static final TabAnimManager instance = new TabAnimManager();

    private TabAnimManager() {
    }

    public static TabAnimManager getInstance() {
        return instance;
    }

    /** Plays the check animation of tab iconId (1 to 4) once, then shows its static icon. */
    public void play(SVGAImageView checkIcon, int iconId) {
        if (checkIcon != null) {
            TopTableManager.getInstance().playCheckAnimation(checkIcon, iconId);
        }
    }

    /** Drops the tab bar's views and callbacks when the home screen goes away. */
    public void release() {
        TopTableManager.getInstance().reset();
    }
}

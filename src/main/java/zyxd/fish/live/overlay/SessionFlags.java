package zyxd.fish.live.overlay;

/**
 * A flag of the signed-in session; a logout turns it off.
 */
public final class SessionFlags {
    public static boolean enabled;

    private SessionFlags() {
    }
}

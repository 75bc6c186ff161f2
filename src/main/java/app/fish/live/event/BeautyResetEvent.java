package app.fish.live.event;

/**
 * Posted when the beauty settings are reset to their defaults.
 */
public final class BeautyResetEvent {
    public BeautyResetEvent() {
    }
}

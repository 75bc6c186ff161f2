package app.fish.live.event;

/**
 * Posted when the user goes back; its type is the whole signal.
 */
public final class BackEvent {
    public BackEvent() {
    }
}

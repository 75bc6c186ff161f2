package app.fish.live.event;

/**
 * Posted when the close-live dialog is cancelled.
 */
public final class CloseLiveCancelEvent {
    public CloseLiveCancelEvent() {
    }
}

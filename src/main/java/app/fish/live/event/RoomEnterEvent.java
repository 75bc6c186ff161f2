package app.fish.live.event;

/**
 * Posted when the call room has been entered, so the local preview can start.
 */
public final class RoomEnterEvent {
    public RoomEnterEvent() {
    }
}

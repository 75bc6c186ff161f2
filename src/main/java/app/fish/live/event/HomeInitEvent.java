package app.fish.live.event;

/**
 * Posted once the home page has finished its start-up.
 */
public final class HomeInitEvent {
    public HomeInitEvent() {
    }
}

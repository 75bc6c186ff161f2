/*
 * Empty final class; it has no fields and only a no-argument constructor.
 */
package app.fish.live.event;

public final class SeatEvent {
    public SeatEvent() {
    }
}

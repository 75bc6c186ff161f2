/*
 * Empty final class with only a public no-argument constructor and no fields.
 */
package app.fish.live.event;

public final class AlertEvent {
    public AlertEvent() {
    }
}

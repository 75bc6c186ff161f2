/*
 * Holds a public long time; no constructor is defined, so it starts at 0.
 */
package app.fish.live.event;

public final class TimeEvent {
    public long time;
}

/*
 * Empty final class holding no data, built by its no-argument constructor.
 */
package app.fish.live.event;

public final class RankEvent {
    public RankEvent() {
    }
}

/*
 * Holds a public int level; no constructor is defined, so it starts at 0.
 */
package app.fish.live.event;

public final class LevelEvent {
    public int level;
}

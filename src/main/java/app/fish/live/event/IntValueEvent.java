/*
 * Wraps one int in a public, reassignable value field set at construction.
 */
package app.fish.live.event;

public final class IntValueEvent {
    public int value;

    public IntValueEvent(int value) {
        this.value = value;
    }
}

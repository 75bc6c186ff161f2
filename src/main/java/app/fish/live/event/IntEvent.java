/*
 * Holds one int in a private field set only by the constructor.
 */
package app.fish.live.event;

public final class IntEvent {
    private int value;

    public IntEvent(int value) {
        this.value = value;
    }
}

/*
 * Wraps one public, reassignable int count given at construction time.
 */
package app.fish.live.event;

public final class CountEvent {

    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}

/*
 * Wraps one public, reassignable boolean flag set at construction time.
 */
package app.fish.live.event;

public final class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}

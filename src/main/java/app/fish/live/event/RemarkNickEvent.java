/*
 * Wraps one public, reassignable remarkNick string passed to the constructor.
 */
package app.fish.live.event;

public final class RemarkNickEvent {
    public String remarkNick;

    public RemarkNickEvent(String remarknick) {
        this.remarkNick = remarknick;
    }
}

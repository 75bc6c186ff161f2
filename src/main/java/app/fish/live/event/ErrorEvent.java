/*
 * Carries a single final error message string fixed at construction time.
 */
package app.fish.live.event;

public final class ErrorEvent {
    public final String errorMsg;

    public ErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

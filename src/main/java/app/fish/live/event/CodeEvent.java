/*
 * Wraps one public, reassignable int code set by the constructor.
 */
package app.fish.live.event;

public final class CodeEvent {

    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}

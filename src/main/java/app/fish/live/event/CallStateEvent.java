package app.fish.live.event;

/**
 * A call state change for the call page: type says which change it is (0 means the peer accepted),
 * content carries the peer's id or the message payload.
 */
public final class CallStateEvent {
    public String content;
    public int type;

    public CallStateEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }
}

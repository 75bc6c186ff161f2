package app.fish.live.event;

/**
 * Posted to send the typed chat text during a video call.
 */
public final class VideoEvent {
    public VideoEvent() {
    }
}

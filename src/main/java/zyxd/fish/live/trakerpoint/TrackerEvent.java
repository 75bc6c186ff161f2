package zyxd.fish.live.trakerpoint;

/**
 * Upload strategies for tracking points, each with the raw value that TrackerConfig.setUploadType
 * takes. Only REAL_TIME events are sent at once.
 */
public enum TrackerEvent {
    REAL_TIME(0),
    NEXT_LAUNCH(1),
    NEXT_KNOWN_MINUTER(2);

    public final int value;

    public static final Companion companion = new Companion();

    TrackerEvent(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The strategy for a raw value; an unknown value means NEXT_LAUNCH, the config default. */
        public static TrackerEvent fromValue(int value) {
            for (TrackerEvent event : TrackerEvent.values()) {
                if (event.value == value) {
                    return event;
                }
            }
            return NEXT_LAUNCH;
        }
    }
}

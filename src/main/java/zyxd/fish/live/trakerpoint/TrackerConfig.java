/*
 * Holds upload settings; setUploadType stores the raw type that TrackerPoint.addEvent compares and
 * maps it to a TrackerEvent strategy, returning this for chaining.
 */
package zyxd.fish.live.trakerpoint;

public final class TrackerConfig {

    private int maxRecords = 10;
    private int batchSize = 5;
    private int intervalMillis = 10000;
    int uploadType;
    private TrackerEvent strategy = TrackerEvent.NEXT_LAUNCH;

    public final TrackerConfig setUploadType(int val) {
        uploadType = val;
        TrackerEvent.Companion companion = TrackerEvent.companion;
        strategy = TrackerEvent.Companion.fromValue(val);
        return this;
    }

}

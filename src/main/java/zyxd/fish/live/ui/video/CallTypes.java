/*
 * Defines the call media kinds, audio or video, and an empty marker interface.
 */
package zyxd.fish.live.ui.video;

/**
 * 音视频类型
 */

public interface CallTypes {
    interface CallMarker {
    }

    enum MediaType {
        AUDIO,
        VIDEO;

    }
}

// Stand-in for the Tencent video SDK (com.tencent.trtc.TRTCCloudDef): room parameters, quality
// reports and constants.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    /** Volume of one user's voice, 0..100. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /** What a room is entered with: a numeric roomId, or strRoomId when roomId is 0. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role;
    }

    /** Network quality of one user. */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}

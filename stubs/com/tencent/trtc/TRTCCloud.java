// Stand-in for the Tencent video SDK (com.tencent.trtc.TRTCCloud). The SDK's work is native video
// and audio, which does not run here: this keeps the state the app sets (the room entered, local
// preview on or off and its view, the remote views, the microphone, the beauty levels) and reports
// entering and leaving the room to its listener on the main thread. Nothing is captured, sent or
// rendered, and no remote user ever joins.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    /** Error reported when enterRoom is given no room. */
    public static final int ERR_TRTC_INVALID_ROOM_ID = -3318;

    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BeautyManager beautyManager = new BeautyManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private int appScene;
    private TXCloudVideoView localView;
    private boolean frontCamera = true;
    private boolean localAudio;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private final Map<String, Integer> mutedRemoteVideo = new HashMap<>();
    private final Map<String, Boolean> mutedRemoteAudio = new HashMap<>();

    protected TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context == null ? null : context.getApplicationContext());
        }
        return sInstance;
    }

    /** A second cloud beside the shared one, with its own room and listener. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud(null);
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.exitRoom();
            sInstance.stopLocalPreview();
            sInstance.listener = null;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (param == null || (param.roomId == 0 && TextUtils.isEmpty(param.strRoomId))) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onEnterRoom(ERR_TRTC_INVALID_ROOM_ID);
                }
            });
            return;
        }
        roomParams = param;
        appScene = scene;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        remoteViews.clear();
        localAudio = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        if (userId != null && view != null) {
            remoteViews.put(userId, view);
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
        if (mute) {
            mutedRemoteVideo.put(userId, streamType);
        } else {
            mutedRemoteVideo.remove(userId);
        }
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.put(userId, true);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /** Keeps the levels the app sets, clamped to 0..9. */
    private static final class BeautyManager implements TXBeautyManager {
        private float beautyLevel;
        private float whitenessLevel;
        private float ruddyLevel;

        private static float clamp(float level) {
            return Math.max(0f, Math.min(9f, level));
        }

        @Override
        public void setBeautyLevel(float beautyLevel) {
            this.beautyLevel = clamp(beautyLevel);
        }

        @Override
        public void setWhitenessLevel(float whitenessLevel) {
            this.whitenessLevel = clamp(whitenessLevel);
        }

        @Override
        public void setRuddyLevel(float ruddyLevel) {
            this.ruddyLevel = clamp(ruddyLevel);
        }
    }
}

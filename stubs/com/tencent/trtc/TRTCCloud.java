// Stand-in for the Tencent video SDK (com.tencent.trtc.TRTCCloud). The SDK's work is native video
// and audio, which does not run here: this keeps the state the app sets (the room entered, local
// preview on or off and its view, the remote views, the microphone, the beauty levels) and keeps
// the rooms in this process, so that the clouds of two users of one process (the shared instance
// and a sub cloud) meet in a room as they would through the SDK's servers. Entering a room, and the
// news that another member came, left or turned its audio or video on or off, reach the listener
// on the main thread LATENCY_MS later, as over a network. Nothing is captured, sent or rendered.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    /** Error reported when enterRoom is given no room. */
    public static final int ERR_TRTC_INVALID_ROOM_ID = -3318;

    /** Milliseconds a room entry, and each piece of news about another member, takes to arrive. */
    static final long LATENCY_MS = 100;

    /** room -> the clouds that entered it, in order */
    private static final Map<String, List<TRTCCloud>> rooms = new HashMap<>();

    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BeautyManager beautyManager = new BeautyManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    /** The room this cloud is in once entering has completed, else null. */
    private String room;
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

    /** A further cloud beside the shared one, with its own listener, room and media state. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud(null);
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(final TRTCCloudDef.TRTCParams param, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (param == null || (param.roomId == 0 && TextUtils.isEmpty(param.strRoomId))) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onEnterRoom(ERR_TRTC_INVALID_ROOM_ID);
                }
            });
            return;
        }
        if (roomParams != null) {
            exitRoom();
        }
        roomParams = param;
        appScene = scene;
        final String key = TextUtils.isEmpty(param.strRoomId) ? String.valueOf(param.roomId) : param.strRoomId;
        mainHandler.postDelayed(() -> {
            if (roomParams != param) {
                return;
            }
            List<TRTCCloud> others;
            synchronized (rooms) {
                List<TRTCCloud> members = rooms.get(key);
                if (members == null) {
                    members = new ArrayList<>();
                    rooms.put(key, members);
                }
                others = new ArrayList<>(members);
                members.add(this);
                room = key;
            }
            if (listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
            for (TRTCCloud other : others) {
                other.tellPresent(this);
                tellPresent(other);
            }
        }, LATENCY_MS);
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        String me = roomParams.userId;
        List<TRTCCloud> others = membersBesideMe();
        synchronized (rooms) {
            List<TRTCCloud> members = room == null ? null : rooms.get(room);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    rooms.remove(room);
                }
            }
        }
        roomParams = null;
        room = null;
        remoteViews.clear();
        localAudio = false;
        for (TRTCCloud other : others) {
            other.later(other.room, l -> l.onRemoteUserLeaveRoom(me, 0));
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        boolean was = publishesVideo();
        this.frontCamera = frontCamera;
        this.localView = view;
        videoChanged(was);
    }

    public void stopLocalPreview() {
        boolean was = publishesVideo();
        localView = null;
        videoChanged(was);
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
        boolean was = publishesAudio();
        localAudio = true;
        audioChanged(was);
    }

    public void stopLocalAudio() {
        boolean was = publishesAudio();
        localAudio = false;
        audioChanged(was);
    }

    public void muteLocalAudio(boolean mute) {
        boolean was = publishesAudio();
        localAudioMuted = mute;
        audioChanged(was);
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        boolean was = publishesVideo();
        localVideoMuted = mute;
        videoChanged(was);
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

    private boolean publishesAudio() {
        return localAudio && !localAudioMuted;
    }

    /** Video goes out in a video scene while the camera preview runs and is not muted. */
    private boolean publishesVideo() {
        return localView != null && !localVideoMuted && appScene != TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL;
    }

    private List<TRTCCloud> membersBesideMe() {
        synchronized (rooms) {
            List<TRTCCloud> members = room == null ? null : rooms.get(room);
            List<TRTCCloud> others = members == null ? new ArrayList<>() : new ArrayList<>(members);
            others.remove(this);
            return others;
        }
    }

    /** Tells this cloud's listener that who is in its room, with who's audio and video as they are now. */
    private void tellPresent(TRTCCloud who) {
        final String id = who.roomParams.userId;
        final boolean audio = who.publishesAudio();
        final boolean video = who.publishesVideo();
        later(room, l -> {
            l.onRemoteUserEnterRoom(id);
            if (audio) {
                l.onUserAudioAvailable(id, true);
            }
            if (video) {
                l.onUserVideoAvailable(id, true);
            }
        });
    }

    private void audioChanged(boolean was) {
        final boolean now = publishesAudio();
        if (now == was || room == null) {
            return;
        }
        final String me = roomParams.userId;
        for (TRTCCloud other : membersBesideMe()) {
            other.later(other.room, l -> l.onUserAudioAvailable(me, now));
        }
    }

    private void videoChanged(boolean was) {
        final boolean now = publishesVideo();
        if (now == was || room == null) {
            return;
        }
        final String me = roomParams.userId;
        for (TRTCCloud other : membersBesideMe()) {
            other.later(other.room, l -> l.onUserVideoAvailable(me, now));
        }
    }

    private interface Event {
        void to(TRTCCloudListener listener);
    }

    /** Runs the event on this cloud's listener after the latency, if it is still in that room. */
    private void later(final String inRoom, final Event event) {
        mainHandler.postDelayed(() -> {
            if (listener != null && inRoom != null && inRoom.equals(room)) {
                event.to(listener);
            }
        }, LATENCY_MS);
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

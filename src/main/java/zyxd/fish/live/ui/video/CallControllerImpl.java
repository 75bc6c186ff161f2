package zyxd.fish.live.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fish.live.utils.ImUtils;

/**
 * The app's CallController. The call room (audio, camera, remote views) runs on the video SDK's
 * TRTCCloud; the signals between the two sides (invite, cancel, reject, busy, hang up) travel as
 * custom IM messages with businessID "av_call". Room events and received signals reach the
 * registered CallListeners through a CallEventDispatcher.
 */
public final class CallControllerImpl extends CallController {
    private static final String TAG = "CallController_";
    private static final String BUSINESS_ID = "av_call";
    static final int ACTION_INVITE = 1;
    static final int ACTION_CANCEL = 2;
    static final int ACTION_REJECT = 3;
    static final int ACTION_LINE_BUSY = 4;
    static final int ACTION_HANGUP = 5;
    /**
     * An invite that is not answered within this time is cancelled and reported as timed out.
     */
    private static final long NO_ANSWER_TIMEOUT_MS = 30_000L;

    private static CallControllerImpl instance;

    private final TRTCCloud trtcCloud;
    private final CallEventDispatcher dispatcher = new CallEventDispatcher();
    private String loginUserId;
    private String userSig;
    /**
     * The other side of the current call, null while idle.
     */
    private String peerId;
    private int callType = 2;
    private int state;
    private boolean inRoom;
    private boolean peerEntered;
    private boolean frontCamera = true;
    private int consumeTime;
    private final Runnable noAnswerTask = this::onNoAnswer;

    private final TRTCCloudListener roomListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtil.logLogic(TAG + "room error " + errCode + " " + errMsg);
            dispatcher.onError(errCode, errMsg);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (TextUtils.equals(userId, peerId)) {
                peerEntered = true;
                ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
            }
            dispatcher.onUserEnter(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            dispatcher.onUserLeave(userId);
            // The other side left the room: the call is over for this side too.
            if (TextUtils.equals(userId, peerId)) {
                endCall();
                dispatcher.onCallEnd();
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            dispatcher.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            dispatcher.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            Map<String, Integer> volumeMap = new HashMap<>();
            if (userVolumes != null) {
                for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                    volumeMap.put(info.userId, info.volume);
                }
            }
            dispatcher.onUserVoiceVolume(volumeMap);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            dispatcher.onNetworkQuality(localQuality, remoteQuality);
        }
    };

    private final V2TIMSimpleMsgListener signalListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            if (sender == null || customData == null) {
                return;
            }
            onSignal(sender.getUserID(), new String(customData, StandardCharsets.UTF_8));
        }
    };

    private CallControllerImpl(Context context) {
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
        trtcCloud.setListener(roomListener);
    }

    /**
     * The one controller of the app, bound to the application context.
     */
    public static synchronized CallControllerImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new CallControllerImpl(context);
        }
        return instance;
    }

    @Override
    public void login(String userId, String userSig, CallCallback callback) {
        this.userSig = userSig;
        if (!TextUtils.isEmpty(userId) && userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            onLoggedIn(userId);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onLoggedIn(userId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic(TAG + "login failed " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Signals are received for the user that is logged in when the listener is added, so it is
     * added again after each login.
     */
    private void onLoggedIn(String userId) {
        loginUserId = userId;
        V2TIMManager.getInstance().removeSimpleMsgListener(signalListener);
        V2TIMManager.getInstance().addSimpleMsgListener(signalListener);
    }

    @Override
    public void release() {
        ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
        endCall();
        V2TIMManager.getInstance().removeSimpleMsgListener(signalListener);
        dispatcher.listeners.clear();
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void joinRoom(String roomId) {
        List<String> users = new ArrayList<>();
        if (peerId != null) {
            users.add(peerId);
        }
        enterRoom(users, callType, roomId, userSig, 0);
    }

    @Override
    public void enterRoom(List<String> userIds, int callType, String roomId, String userSig, int sex) {
        if (inRoom) {
            trtcCloud.exitRoom();
        }
        this.callType = callType;
        if (userIds != null && !userIds.isEmpty()) {
            peerId = userIds.get(0);
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = loginUserId != null ? loginUserId : V2TIMManager.getInstance().getLoginUser();
        params.userSig = userSig;
        params.strRoomId = roomId;
        LogUtil.logLogic(TAG + "enterRoom " + roomId + " type " + callType + " with " + userIds + " sex " + sex);
        trtcCloud.enterRoom(params, isVoiceCall() ? TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL : TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        inRoom = true;
    }

    private boolean isVoiceCall() {
        return callType == 1 || callType == 3;
    }

    @Override
    public void callUser(String user, int roomId) {
        startCallWithCallback(user, "", null);
        joinRoom(String.valueOf(roomId));
    }

    @Override
    public void startRemoteView(String id, TXCloudVideoView videoView) {
        trtcCloud.startRemoteView(id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
    }

    @Override
    public void stopRemoteView(String id) {
        trtcCloud.stopRemoteView(id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    @Override
    public void startCall(String user, String usname) {
        startCallWithCallback(user, usname, null);
    }

    /**
     * Invites user and waits for the answer: the call times out when user has not entered the room
     * within NO_ANSWER_TIMEOUT_MS.
     */
    @Override
    public void startCallWithCallback(String user, String usname, CallCallback callback) {
        peerId = user;
        peerEntered = false;
        inviteWithCallback(user, usname, callback);
        ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
        ZyBaseAgent.HANDLER.postDelayed(noAnswerTask, NO_ANSWER_TIMEOUT_MS);
    }

    @Override
    public void startGroupCall(List<String> userIds, int callType, String groupId, String extra, int flags) {
        this.callType = callType;
        for (String user : userIds) {
            sendAction(user, ACTION_INVITE, groupId, extra, flags, null);
        }
        dispatcher.onGroupCallInviteeListUpdate(userIds);
    }

    @Override
    public void addListener(CallListener listener) {
        for (WeakReference<CallListener> ref : dispatcher.listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        dispatcher.listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void removeListener(CallListener listener) {
        Iterator<WeakReference<CallListener>> iterator = dispatcher.listeners.iterator();
        while (iterator.hasNext()) {
            CallListener held = iterator.next().get();
            if (held == null || held == listener) {
                iterator.remove();
            }
        }
    }

    @Override
    public void setMicMuted(boolean muted) {
        trtcCloud.muteLocalAudio(muted);
    }

    @Override
    public void startLocalPreview(boolean demand, TXCloudVideoView view) {
        frontCamera = demand;
        trtcCloud.startLocalPreview(demand, view);
    }

    /**
     * Tells the other side the call is over, with the charged seconds, and leaves the room.
     */
    @Override
    public void hangUp() {
        if (peerId != null) {
            sendAction(peerId, ACTION_HANGUP, null, String.valueOf(consumeTime), 0, null);
        }
        endCall();
    }

    @Override
    public void rejectCall(String user) {
        sendAction(user, ACTION_REJECT, null, null, 0, null);
        if (TextUtils.equals(user, peerId)) {
            endCall();
        }
    }

    @Override
    public void cancelCall(String user) {
        sendAction(user, ACTION_CANCEL, null, null, 0, null);
        endCall();
    }

    @Override
    public void sendSignal(String user, int des) {
        sendAction(user, des, null, null, 0, null);
    }

    @Override
    public void sendCustomMessage(String user, String data) {
        ImUtils.sendC2CMessage(data, user);
    }

    /**
     * The other side's call screen shows the gesture of the finger-guessing game from "gameType".
     */
    @Override
    public void sendGameGesture(String user, int gesture) {
        try {
            JSONObject json = new JSONObject();
            json.put("gameGifType", 1);
            json.put("gameType", gesture);
            sendCustomMessage(user, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void inviteWithCallback(String user, String usname, CallCallback callback) {
        sendAction(user, ACTION_INVITE, null, usname, 0, callback);
    }

    @Override
    public void setCameraMuted(boolean muted) {
        trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, muted);
    }

    @Override
    public void setRemoteVideoClosed(boolean closed) {
        if (peerId != null) {
            trtcCloud.muteRemoteVideoStream(peerId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, closed);
        }
    }

    @Override
    public void setVoiceState(boolean on) {
        if (peerId != null) {
            trtcCloud.muteRemoteAudio(peerId, !on);
        }
    }

    @Override
    public void updateConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }

    @Override
    public void setSpeakerphone(boolean demand) {
        trtcCloud.setAudioRoute(demand ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    @Override
    public void switchLocalVideo(boolean front) {
        if (front != frontCamera) {
            trtcCloud.switchCamera();
            frontCamera = front;
        }
    }

    /**
     * Leaves the room and forgets the other side, so the next call starts from idle.
     */
    private void endCall() {
        ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
        if (inRoom) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            inRoom = false;
        }
        peerId = null;
        peerEntered = false;
        consumeTime = 0;
        state = 0;
    }

    private boolean isBusy() {
        return inRoom || peerId != null || state != 0;
    }

    private void onNoAnswer() {
        String user = peerId;
        if (user == null || peerEntered) {
            return;
        }
        LogUtil.logLogic(TAG + "no answer from " + user);
        sendAction(user, ACTION_CANCEL, null, null, 0, null);
        endCall();
        dispatcher.onNoResp(user);
        dispatcher.onCallingTimeout();
    }

    private void sendAction(String user, int action, String groupId, String data, int flags, CallCallback callback) {
        if (TextUtils.isEmpty(user)) {
            if (callback != null) {
                callback.onError(-1, "no user to call");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("businessID", BUSINESS_ID);
            json.put("action", action);
            json.put("callType", callType);
            if (groupId != null) {
                json.put("groupId", groupId);
            }
            if (data != null) {
                json.put("data", data);
            }
            json.put("flags", flags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().sendMessage(message, user, "", 0, true, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage sent) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic(TAG + "signal " + action + " to " + user + " failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private void onSignal(String sender, String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            return;
        }
        if (!BUSINESS_ID.equals(json.optString("businessID"))) {
            return;
        }
        int action = json.optInt("action");
        LogUtil.logLogic(TAG + "signal " + action + " from " + sender);
        switch (action) {
            case ACTION_INVITE:
                if (isBusy() && !TextUtils.equals(sender, peerId)) {
                    sendAction(sender, ACTION_LINE_BUSY, null, null, 0, null);
                    return;
                }
                peerId = sender;
                callType = json.optInt("callType", callType);
                List<String> invited = loginUserId != null ? Collections.singletonList(loginUserId) : new ArrayList<>();
                dispatcher.onInvited(sender, invited, !TextUtils.isEmpty(json.optString("groupId")), callType);
                break;
            case ACTION_CANCEL:
                if (TextUtils.equals(sender, peerId)) {
                    endCall();
                    dispatcher.onCallingCancel();
                }
                break;
            case ACTION_REJECT:
                if (TextUtils.equals(sender, peerId)) {
                    endCall();
                    dispatcher.onReject(sender);
                }
                break;
            case ACTION_LINE_BUSY:
                if (TextUtils.equals(sender, peerId)) {
                    endCall();
                    dispatcher.onLineBusy(sender);
                }
                break;
            case ACTION_HANGUP:
                if (TextUtils.equals(sender, peerId)) {
                    endCall();
                    dispatcher.onCallEnd();
                }
                break;
            default:
                break;
        }
    }
}

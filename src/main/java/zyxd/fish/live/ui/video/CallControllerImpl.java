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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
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
import java.util.UUID;

import app.fish.live.event.CallStateEvent;
import app.fish.live.event.RoomEnterEvent;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImUtils;
import zyxd.fish.live.banner.UserConfig;

/**
 * The app's CallController, one per signed-in account. The call room (audio, camera, remote views)
 * runs on the video SDK's TRTCCloud; the signals between the two sides travel as custom C2C IM
 * messages in the calling component's signalling form, which CallComing, TUINotifyParser and
 * CallBaseInfo read from the conversations: {"businessID":1, "inviteID", "inviter", "inviteeList",
 * "actionType" (1 invite, 2 cancel, 3 accept, 4 reject, 5 timeout), "timeout", "data"}, where data
 * is the JSON text {"version":4, "businessID":"av_call", "call_type", "room_id", "data":{"cmd",
 * "room_id", "message"}}; a hang-up is an invite whose data carries "call_end" (the seconds of the
 * call) and cmd "hangup", a busy line a reject whose message is "lineBusy". The caller's invite
 * and the callee's accept go out once the own side has entered the room. Room events and received
 * signals reach the registered CallListeners through a CallEventDispatcher.
 */
public final class CallControllerImpl extends CallController {
    private static final String TAG = "CallController_";
    private static final int SIGNALLING_BUSINESS_ID = 1;
    private static final String CALL_BUSINESS_ID = "av_call";
    static final int ACTION_INVITE = 1;
    static final int ACTION_CANCEL = 2;
    static final int ACTION_ACCEPT = 3;
    static final int ACTION_REJECT = 4;
    static final int ACTION_TIMEOUT = 5;
    /**
     * An invite that is not answered within this time is given up and reported as timed out.
     */
    private static final int TIMEOUT_SECONDS = 30;

    private static final int IDLE = 0;
    /** We invited peerId and wait for the answer. */
    private static final int DIALING = 1;
    /** peerId invited us. */
    private static final int RINGING = 2;
    private static final int CONNECTED = 3;

    private static final Map<Long, CallControllerImpl> instances = new HashMap<>();

    private final TRTCCloud trtcCloud;
    private final CallEventDispatcher dispatcher = new CallEventDispatcher();
    private String loginUserId;
    private String userSig;
    /**
     * The other side of the current call, null while idle.
     */
    private String peerId;
    private String inviteId;
    private String roomId;
    private int callType = 2;
    private int phase = IDLE;
    private int state;
    /** The signal to send once the own side has entered the room: an invite or an accept, or 0. */
    private int signalOnEnter;
    private boolean inRoom;
    private boolean frontCamera = true;
    private int consumeTime;
    private final Runnable noAnswerTask = this::onNoAnswer;

    private final TRTCCloudListener roomListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (result < 0) {
                LogUtil.logLogic(TAG + "enter room failed " + result);
                dispatcher.onError((int) result, "enter room failed");
                return;
            }
            EventBus.getDefault().post(new RoomEnterEvent());
            int action = signalOnEnter;
            signalOnEnter = 0;
            if (action != 0 && peerId != null) {
                if (action == ACTION_ACCEPT) {
                    phase = CONNECTED;
                }
                signal(peerId, action, inviteId, -1, null);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtil.logLogic(TAG + "room error " + errCode + " " + errMsg);
            dispatcher.onError(errCode, errMsg);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (TextUtils.equals(userId, peerId)) {
                phase = CONNECTED;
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

    private CallControllerImpl(TRTCCloud cloud) {
        trtcCloud = cloud;
        trtcCloud.setListener(roomListener);
    }

    /**
     * The controller of the signed-in account: a call, its room and its listeners belong to the
     * account that made them. The controller drives the SDK's shared cloud, unless another
     * account's controller that has logged in holds it (two users of one process): then it gets
     * a sub cloud of its own.
     */
    public static synchronized CallControllerImpl sharedInstance(Context context) {
        long user = UserConfig.getMUserId();
        CallControllerImpl controller = instances.get(user);
        if (controller == null) {
            TRTCCloud shared = TRTCCloud.sharedInstance(context.getApplicationContext());
            boolean taken = false;
            for (CallControllerImpl other : instances.values()) {
                taken |= other.trtcCloud == shared && other.loginUserId != null;
            }
            controller = new CallControllerImpl(taken ? shared.createSubCloud() : shared);
            instances.put(user, controller);
        }
        return controller;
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

    /**
     * Enters the call room with the other side: when that side has invited us this accepts its
     * call, otherwise it invites that side. The signal goes out once the room has been entered.
     */
    @Override
    public void enterRoom(List<String> userIds, int callType, String roomId, String userSig, int sex) {
        if (inRoom) {
            trtcCloud.exitRoom();
        }
        this.callType = callType;
        this.roomId = roomId;
        String peer = userIds != null && !userIds.isEmpty() ? userIds.get(0) : peerId;
        if (phase == RINGING && TextUtils.equals(peer, peerId)) {
            signalOnEnter = ACTION_ACCEPT;
        } else if (peer != null) {
            peerId = peer;
            inviteId = UUID.randomUUID().toString();
            phase = DIALING;
            signalOnEnter = ACTION_INVITE;
            waitForAnswer();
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
        peerId = user;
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
     * Invites user at once and waits for the answer: the call times out when user has not
     * answered within TIMEOUT_SECONDS.
     */
    @Override
    public void startCallWithCallback(String user, String usname, CallCallback callback) {
        peerId = user;
        phase = DIALING;
        inviteWithCallback(user, usname, callback);
        waitForAnswer();
    }

    @Override
    public void startGroupCall(List<String> userIds, int callType, String groupId, String extra, int flags) {
        this.callType = callType;
        for (String user : userIds) {
            signal(user, ACTION_INVITE, UUID.randomUUID().toString(), -1, null);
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
     * Ends the call with the other side: a connected call is hung up with its charged seconds, a
     * call still ringing there is cancelled, one ringing here is refused. Then the room is left.
     */
    @Override
    public void hangUp() {
        String peer = peerId;
        LogUtil.logLogic(TAG + "hangUp " + peer + " phase " + phase);
        if (peer != null) {
            if (phase == CONNECTED) {
                signal(peer, ACTION_INVITE, inviteId, consumeTime, null);
            } else if (phase == DIALING) {
                signal(peer, ACTION_CANCEL, inviteId, -1, null);
            } else if (phase == RINGING) {
                signal(peer, ACTION_REJECT, inviteId, -1, null);
            }
        }
        endCall();
    }

    @Override
    public void rejectCall(String user) {
        signal(user, ACTION_REJECT, inviteId, -1, null);
        if (TextUtils.equals(user, peerId)) {
            endCall();
        }
    }

    @Override
    public void cancelCall(String user) {
        signal(user, ACTION_CANCEL, inviteId, -1, null);
        endCall();
    }

    @Override
    public void sendSignal(String user, int des) {
        signal(user, des, inviteId, -1, null);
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
        inviteId = UUID.randomUUID().toString();
        send(user, build(user, ACTION_INVITE, inviteId, -1, null), callback);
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

    private void waitForAnswer() {
        ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
        ZyBaseAgent.HANDLER.postDelayed(noAnswerTask, TIMEOUT_SECONDS * 1000L);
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
        signalOnEnter = 0;
        consumeTime = 0;
        phase = IDLE;
        state = 0;
    }

    private boolean isBusy() {
        return phase != IDLE || inRoom || state != 0;
    }

    private void onNoAnswer() {
        String user = peerId;
        if (user == null || phase != DIALING) {
            return;
        }
        LogUtil.logLogic(TAG + "no answer from " + user);
        signal(user, ACTION_TIMEOUT, inviteId, -1, null);
        endCall();
        dispatcher.onNoResp(user);
        dispatcher.onCallingTimeout();
    }

    private void signal(String user, int action, String invite, int callEnd, String message) {
        send(user, build(user, action, invite, callEnd, message), null);
    }

    /**
     * One signal; callEnd >= 0 makes it a hang-up after that many seconds, message "lineBusy" a
     * busy line.
     */
    private String build(String user, int action, String invite, int callEnd, String message) {
        JSONObject json = new JSONObject();
        try {
            JSONObject sub = new JSONObject();
            sub.put("cmd", callEnd >= 0 ? "hangup" : isVoiceCall() ? "audioCall" : "videoCall");
            sub.put("room_id", roomNumber());
            sub.put("message", message == null ? "" : message);
            JSONObject data = new JSONObject();
            data.put("version", 4);
            data.put("businessID", CALL_BUSINESS_ID);
            data.put("call_type", callType);
            data.put("room_id", roomNumber());
            if (callEnd >= 0) {
                data.put("call_end", callEnd);
            }
            data.put("data", sub);
            json.put("businessID", SIGNALLING_BUSINESS_ID);
            json.put("inviteID", invite == null ? "" : invite);
            // Invites, cancels and timeouts come from the inviter, accepts and rejects from the one invited.
            boolean mine = action == ACTION_INVITE || action == ACTION_CANCEL || action == ACTION_TIMEOUT;
            json.put("inviter", mine ? loginUserId : user);
            json.put("inviteeList", new JSONArray().put(mine ? user : loginUserId));
            json.put("actionType", action);
            json.put("timeout", TIMEOUT_SECONDS);
            json.put("onlineUserOnly", false);
            json.put("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The room as a number where the room's name is one, else 0. */
    private int roomNumber() {
        return AppHelper2.parseIntSafe(roomId);
    }

    private void send(String user, String content, CallCallback callback) {
        if (TextUtils.isEmpty(user)) {
            if (callback != null) {
                callback.onError(-1, "no user to call");
            }
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().sendMessage(message, user, "", 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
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
                LogUtil.logLogic(TAG + "signal to " + user + " failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private void onSignal(String sender, String content) {
        JSONObject json;
        JSONObject data = null;
        try {
            json = new JSONObject(content);
            if (json.optInt("businessID", -1) != SIGNALLING_BUSINESS_ID || !json.has("actionType")) {
                // A gift the peer sent in the call (Msg type 3): the call screens show it on event 100.
                if (json.optInt("type") == 3 && TextUtils.equals(sender, peerId)) {
                    EventBus.getDefault().post(new CallStateEvent(content, 100));
                }
                return;
            }
            String dataText = json.optString("data");
            if (!TextUtils.isEmpty(dataText)) {
                data = new JSONObject(dataText);
            }
        } catch (JSONException e) {
            return;
        }
        int action = json.optInt("actionType");
        JSONObject sub = data == null ? null : data.optJSONObject("data");
        boolean hangUp = data != null && data.has("call_end") || sub != null && "hangup".equals(sub.optString("cmd"));
        boolean busy = sub != null && "lineBusy".equals(sub.optString("message"));
        boolean fromPeer = TextUtils.equals(sender, peerId);
        LogUtil.logLogic(TAG + "signal " + action + (hangUp ? " hangup" : "") + (busy ? " busy" : "") + " from " + sender);
        if (hangUp) {
            if (fromPeer) {
                endCall();
                dispatcher.onCallEnd();
            }
            return;
        }
        if (busy) {
            if (fromPeer) {
                endCall();
                dispatcher.onLineBusy(sender);
            }
            return;
        }
        switch (action) {
            case ACTION_INVITE:
                if (isBusy() && !fromPeer) {
                    send(sender, build(sender, ACTION_REJECT, json.optString("inviteID"), -1, "lineBusy"), null);
                    return;
                }
                peerId = sender;
                inviteId = json.optString("inviteID");
                phase = RINGING;
                if (data != null) {
                    callType = data.optInt("call_type", callType);
                }
                List<String> invited = loginUserId != null ? Collections.singletonList(loginUserId) : new ArrayList<>();
                dispatcher.onInvited(sender, invited, false, callType);
                break;
            case ACTION_CANCEL:
                if (fromPeer) {
                    endCall();
                    dispatcher.onCallingCancel();
                }
                break;
            case ACTION_ACCEPT:
                if (fromPeer) {
                    phase = CONNECTED;
                    ZyBaseAgent.HANDLER.removeCallbacks(noAnswerTask);
                }
                break;
            case ACTION_REJECT:
                if (fromPeer) {
                    endCall();
                    dispatcher.onReject(sender);
                }
                break;
            case ACTION_TIMEOUT:
                if (fromPeer) {
                    endCall();
                    dispatcher.onCallingTimeout();
                }
                break;
            default:
                break;
        }
    }
}

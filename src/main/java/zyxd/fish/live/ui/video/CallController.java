package zyxd.fish.live.ui.video;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * Abstract call operations. Listeners added here receive CallListener events. The app's
 * implementation is CallControllerImpl.
 */
public abstract class CallController {

    public abstract void release();

    /**
     * Logs the call channel in as userId; the callback reports the result.
     */
    public abstract void login(String userId, String userSig, CallCallback callback);

    public abstract void setState(int state);

    public abstract void joinRoom(String roomId);

    /**
     * Enters the call room with the other side(s) of the call. callType follows the call screens:
     * 1 and 3 are voice calls, other values video calls.
     */
    public abstract void enterRoom(List<String> userIds, int callType, String roomId, String userSig, int sex);

    public abstract void callUser(String user, int roomId);

    public abstract void startRemoteView(String id, TXCloudVideoView videoView);

    public abstract void stopRemoteView(String id);

    public abstract void startCall(String user, String usname);

    public abstract void startCallWithCallback(String user, String usname, CallCallback callback);

    public abstract void startGroupCall(List<String> userIds, int callType, String groupId, String extra, int flags);

    public abstract void addListener(CallListener listener);

    public abstract void setMicMuted(boolean muted);

    public abstract void startLocalPreview(boolean demand, TXCloudVideoView view);

    public abstract void hangUp();

    public abstract void rejectCall(String user);

    /**
     * Called by the caller that gives up before the other side answers.
     */
    public abstract void cancelCall(String user);

    public abstract void sendSignal(String user, int des);

    public abstract void sendCustomMessage(String user, String data);

    public abstract void sendGameGesture(String user, int gesture);

    public abstract void inviteWithCallback(String user, String usname, CallCallback callback);

    public abstract void removeListener(CallListener listener);

    public abstract void setCameraMuted(boolean muted);

    /**
     * The other side closed (true) or opened its camera.
     */
    public abstract void setRemoteVideoClosed(boolean closed);

    /**
     * The other side turned its voice on (true) or off.
     */
    public abstract void setVoiceState(boolean on);

    /**
     * Seconds of the current call that were charged, sent along when the call is hung up.
     */
    public abstract void updateConsumeTime(int consumeTime);

    public abstract void setSpeakerphone(boolean demand);

    public abstract void switchLocalVideo(boolean front);

    /**
     * Result of startCallWithCallback and inviteWithCallback: either onError with a code and
     * message, or onSuccess.
     */
    public interface CallCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    /**
     * The same result under the name the home screen uses for its login.
     */
    public interface ActionCallback extends CallCallback {
    }

}

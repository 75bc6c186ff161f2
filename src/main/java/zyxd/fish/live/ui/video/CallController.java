package zyxd.fish.live.ui.video;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * Abstract call operations. Listeners added here receive CallListener events.
 */
public abstract class CallController {

    public abstract void release();

    public abstract void setState(int state);

    public abstract void joinRoom(String roomId);

    public abstract void callUser(String user, int roomId);

    public abstract void startRemoteView(String id, TXCloudVideoView videoView);

    public abstract void startCall(String user, String usname);

    public abstract void startCallWithCallback(String user, String usname, CallCallback callback);

    public abstract void startGroupCall(List<String> userIds, int callType, String groupId, String extra, int flags);

    public abstract void addListener(CallListener listener);

    public abstract void setMicMuted(boolean muted);

    public abstract void setLocalPreview(boolean demand, TXCloudVideoView view);

    public abstract void hangUp();

    public abstract void rejectCall(String user);

    public abstract void sendSignal(String user, int des);

    public abstract void inviteWithCallback(String user, String usname, CallCallback callback);

    public abstract void removeListener(CallListener listener);

    public abstract void setCameraMuted(boolean muted);

    public abstract void setSpeakerOn(boolean demand);

    public abstract void switchCamera(boolean front);

    /**
     * Result of startCallWithCallback and inviteWithCallback: either onError with a code and
     * message, or onSuccess.
     */
    public interface CallCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

}

package zyxd.fish.live.ui.video;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events of a voice or video call, as CallController reports them: the signals between the two
 * sides (invite, cancel, reject, busy, no answer, end) and the state of the call room (users,
 * their audio and video, volume, network quality, errors).
 */
public interface CallListener {

    void onCallEnd();

    void onCallingCancel();

    void onCallingTimeout();

    void onError(int errCode, String errMsg);

    void onGroupCallInviteeListUpdate(List<String> inviteeList);

    void onInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType);

    void onLineBusy(String userId);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onNoResp(String userId);

    void onReject(String userId);

    void onSwitchToAudio(boolean isSuccess, String errMsg);

    void onUserAudioAvailable(String userId, boolean isAvailable);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);
}

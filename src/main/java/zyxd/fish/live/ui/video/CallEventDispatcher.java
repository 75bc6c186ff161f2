/*
 * Relays every CallListener callback to each registered listener, holding listeners through weak
 * references so that registering them does not keep them in memory. Each method walks the list in
 * insertion order and calls the same method with the same arguments on every listener that is
 * still alive. References whose listener has been collected are skipped but stay in the list. The
 * list is package-private, so other classes in this package can add and remove entries.
 */
package zyxd.fish.live.ui.video;

import android.util.Log;

import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CallEventDispatcher implements CallListener {
    /**
     * Listeners must not be added to or removed from this list inside a callback, because the
     * for-each loops over the ArrayList would then throw ConcurrentModificationException.
     */
    List<WeakReference<CallListener>> listeners = new ArrayList<>();

    @Override
    public final void onCallEnd() {
        // A call end is logged once for each live listener, not once per event.
        for (WeakReference<CallListener> listenerRef : listeners) {
            // get() returns null once the listener has been collected, and such an entry is
            // skipped.
            CallListener listener = listenerRef.get();
            if (listener != null) {
                LogUtil.logLogic("通话结束退出房间：7");
                listener.onCallEnd();
            }
        }
    }

    @Override
    public final void onCallingCancel() {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCallingCancel();
            }
        }
    }

    @Override
    public final void onCallingTimeout() {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCallingTimeout();
            }
        }
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onError(errCode, errMsg);
            }
        }
    }

    @Override
    public final void onGroupCallInviteeListUpdate(List<String> inviteeList) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onGroupCallInviteeListUpdate(inviteeList);
            }
        }
    }

    @Override
    public final void onInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType) {
        // The incoming call type is logged once before fan-out, even when no listener is alive.
        Log.i("trtcallaa", "对方来电" + callType);
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onInvited(sender, userIdList, isFromGroup, callType);
            }
        }
    }

    @Override
    public final void onLineBusy(String userId) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onLineBusy(userId);
            }
        }
    }

    @Override
    public final void onNetworkQuality(TRTCCloudDef.TRTCQuality arg1, ArrayList<TRTCCloudDef.TRTCQuality> arg2) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNetworkQuality(arg1, arg2);
            }
        }
    }

    @Override
    public final void onNoResp(String userId) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNoResp(userId);
            }
        }
    }

    @Override
    public final void onReject(String userId) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReject(userId);
            }
        }
    }

    @Override
    public final void onSwitchToAudio(boolean isSuccess, String errMsg) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSwitchToAudio(isSuccess, errMsg);
            }
        }
    }

    @Override
    public final void onUserAudioAvailable(String userId, boolean isAvailable) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserAudioAvailable(userId, isAvailable);
            }
        }
    }

    /**
     * Despite the name, a single user id string is passed through as received.
     */
    @Override
    public final void onUserEnter(String userIds) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserEnter(userIds);
            }
        }
    }

    @Override
    public final void onUserLeave(String userIds) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserLeave(userIds);
            }
        }
    }

    @Override
    public final void onUserVideoAvailable(String userId, boolean isVideo) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserVideoAvailable(userId, isVideo);
            }
        }
    }

    @Override
    public final void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        for (WeakReference<CallListener> listenerRef : listeners) {
            CallListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserVoiceVolume(volumeMap);
            }
        }
    }
}

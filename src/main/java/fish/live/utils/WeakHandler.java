/*
 * Handler that passes each non-null message to a callback it holds only weakly, so queued messages
 * do not keep the callback's owner alive. Once the callback is collected, messages are dropped.
 */
package fish.live.utils;

import android.os.Handler;
import android.os.Message;

import com.callenia.baselibrary.bean.GroupMsg;
import com.callenia.baselibrary.bean.Msg;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    private final WeakReference<HandlerCallback> activityRef;

    public interface HandlerCallback {
        void handleMsg(Message message);
    }

    public WeakHandler(HandlerCallback callback) {
        this.activityRef = new WeakReference<>(callback);

        new com.google.gson.reflect.TypeToken<Msg<GroupMsg>>() {
        }.getType();
    }

    @Override
    public final void handleMessage(Message msg) {
        HandlerCallback callback = activityRef.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }
}

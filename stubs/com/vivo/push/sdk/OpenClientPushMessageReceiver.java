// Stand-in for the vivo push SDK (com.vivo.push.sdk.OpenClientPushMessageReceiver): the broadcast
// receiver the push client calls. A broadcast with the extra "regId" reports a registration id;
// one with "content" is a pass-through message whose other string extras become its parameters
// (and "msgId", a long, its id).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UnvarnishedMessage;

import java.util.HashMap;
import java.util.Map;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        String regId = extras.getString("regId");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        if (extras.containsKey("content")) {
            UnvarnishedMessage message = new UnvarnishedMessage();
            message.setMsgId(extras.getLong("msgId"));
            message.setContent(extras.getString("content"));
            Map<String, String> params = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !"content".equals(key) && !"regId".equals(key)) {
                    params.put(key, (String) value);
                }
            }
            message.setParams(params);
            onTransmissionMessage(context, message);
        }
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}

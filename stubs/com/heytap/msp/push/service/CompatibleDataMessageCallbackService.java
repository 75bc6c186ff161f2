// Stand-in for the OPPO push SDK (com.heytap.msp.push.service.CompatibleDataMessageCallbackService):
// the same pass-through service for older push clients; the start intent's extras "messageID",
// "title" and "content" become the message handed to processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(getApplicationContext(), DataMessageCallbackService.messageFrom(intent));
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
        Log.d("CompatibleDataMessage", "processMessage " + message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

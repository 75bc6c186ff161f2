// Stand-in for the OPPO push SDK (com.heytap.msp.push.service.DataMessageCallbackService): the
// service the push client starts with a pass-through message. Here the message is read from the
// start intent's extras "messageID", "title" and "content" and handed to processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(getApplicationContext(), messageFrom(intent));
        }
        return START_NOT_STICKY;
    }

    static DataMessage messageFrom(Intent intent) {
        DataMessage message = new DataMessage();
        message.setMessageID(intent.getStringExtra("messageID"));
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        return message;
    }

    public void processMessage(Context context, DataMessage message) {
        Log.d("DataMessageCallback", "processMessage " + message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

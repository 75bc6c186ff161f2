/*
 * Hands the IBinder from an asynchronous bind to the thread waiting in takeBinder through a
 * one-slot blocking queue. After takeBinder's first call sets connected, every later call returns
 * null without waiting.
 */
package com.reyun.tracking.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidServiceConnection implements ServiceConnection {
    boolean connected = false;
    /**
     * Capacity 1: onServiceConnected's put blocks if an earlier binder was never taken.
     */
    LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public IBinder takeBinder() {
        try {
            if (!connected) {
                connected = true;
                return (IBinder) binderQueue.take();
            }
            return null;
        } catch (Throwable th) {
            Log.d(OaidUtils.TAG, "serConnect error: " + th.toString());
            return null;
        }
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (Throwable th) {
             Log.d(OaidUtils.TAG, "onServiceConnected error: " + th.toString());
        }
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}

/*
 * Lazily created singleton that either plays the raw call sound repeatedly on the shared handler
 * or plays the system notification sound once. playRing sets the repeat limit, stops any earlier
 * ring, builds a fresh ringTask and posts it. The task reschedules itself every second until
 * stopRing runs or playCount reaches totalCount. stopRing is also the cleanup path: it cancels the
 * task and releases the MediaPlayer, which initMediaPlayer recreates on the next tick.
 */
package com.callenia.baselibrary.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

public class MyCallManager {

    private static MyCallManager ourInstance;
    private MediaPlayer mediaPlayer;
    private Runnable ringTask;
    /**
     * Upper bound for playCount; the task stops on the tick where playCount reaches it.
     */
    private int totalCount = 30;
    private int playCount = 0;
    private Ringtone ringtone;
    private boolean stop = false;
    private boolean isCallRing;

    private MyCallManager() {
    }

    public static MyCallManager getInstance() {
        if (ourInstance == null) {
            synchronized (MyCallManager.class) {
                if (ourInstance == null) {
                    ourInstance = new MyCallManager();
                }
            }
        }
        return ourInstance;
    }

    private void initMediaPlayer(Context context) {
        if (mediaPlayer == null) {
            //注：第二个参数为声音文件的id
            mediaPlayer = MediaPlayer.create(context, R.raw.call);
        }

    }

    private synchronized void initTask(Context context) {
        // playCount is incremented before the checks. With totalCount 30, the first tick sees 1
        // and the 30th tick stops, so the sound is started 29 times, one second apart.
        ringTask = () -> {
            playCount++;
            // stop is set by stopRing from outside. A tick that was already running when stopRing
            // removed callbacks ends here instead of reposting itself.
            if (stop) {
                stopRing();
                return;
            }
            if (playCount >= totalCount) {
                stopRing();
                return;
            }
            initMediaPlayer(context);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            ZyBaseAgent.HANDLER.postDelayed(ringTask, 1000);
        };
    }

    private void playCalling(Context context, int callType) {
        // Only call types of 30 and above reach here, so the value is used directly as the tick
        // limit; for example, 60 gives 59 starts.
        totalCount = callType;
        playCount = 0;
        // stopRing nulls ringTask and sets stop, so it must run before stop is reset and the new
        // task is built.
        stopRing();
        stop = false;
        isCallRing = true;
        initTask(context);
        startPlayRing(context);
        ZyBaseAgent.HANDLER.post(ringTask);
    }

    private void playMsg(Context context) {
        try {
            // The Ringtone is fetched once and reused for later notification sounds; any failure
            // is only printed.
            if (ringtone == null) {
                //获得系统默认通知声音
                Uri uriNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(context, uriNotification);
            }
            LogUtil.logLogic("通知栏消息 消息提示音");
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void startPlayRing(Context context) {
    }

    public boolean isCallRing() {
        return isCallRing;
    }

    public boolean isStop() {
        return stop;
    }

    /**
     * Same sequence as playCalling with the default limit of 30 ticks, done under the class lock
     * as well as the instance lock.
     */
    public synchronized void playRing(Context context) {
        synchronized (MyCallManager.class) {
            totalCount = 30;
            playCount = 0;
            stopRing();
            stop = false;
            isCallRing = true;
            initTask(context);
            startPlayRing(context);
            ZyBaseAgent.HANDLER.post(ringTask);
        }
    }

    public synchronized void playRing(Context context, int callType) {
        synchronized (MyCallManager.class) {
            //消息提示音
            if (callType < 30) {
                if (!isCallRing) {
                    playMsg(context);
                }
            } else {
                //呼叫播放
                playCalling(context, callType);
            }
        }
    }

    /**
     * 停止铃音
     */
    public synchronized void stopRing() {
        stop = true;
        isCallRing = false;
        if (ringTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(ringTask);
            ringTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The player is released rather than paused, so after a restart the next tick creates
            // a new one through initMediaPlayer.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

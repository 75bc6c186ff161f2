// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): records voice
// messages with the microphone (MediaRecorder, AAC in an .m4a file in the temp folder) and plays
// them. The microphone is a device: where it can't record, the record callback gets false.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioPlayer {
    private static final int MAX_RECORD_SECONDS = 60;
    private static final AudioPlayer instance = new AudioPlayer();

    private MediaRecorder recorder;
    private MediaPlayer player;
    private Callback recordCallback;
    private Handler handler;
    private String recordPath;
    private long recordStart;
    private int duration;
    private final Runnable maxDurationStop = this::stopRecord;

    public interface Callback {
        void onCompletion(Boolean success);
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void startRecord(Callback callback) {
        stopPlay();
        stopRecord();
        recordCallback = callback;
        recordPath = new File(System.getProperty("java.io.tmpdir"), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        duration = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            handler().postDelayed(maxDurationStop, MAX_RECORD_SECONDS * 1000L);
        } catch (Exception e) {
            releaseRecorder();
            recordPath = null;
            finishRecord(false);
        }
    }

    /** Ends the recording; the callback given to startRecord then gets the outcome. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler().removeCallbacks(maxDurationStop);
        boolean success = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            success = false;
        }
        releaseRecorder();
        duration = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        if (!success) {
            recordPath = null;
        }
        finishRecord(success);
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stopPlay();
                if (callback != null) callback.onCompletion(true);
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlay();
            if (callback != null) callback.onCompletion(false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** The last recording's file, or null when it failed. */
    public String getPath() {
        return recordPath;
    }

    /** Length of the last recording in whole seconds. */
    public int getDuration() {
        return duration;
    }

    private void finishRecord(boolean success) {
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

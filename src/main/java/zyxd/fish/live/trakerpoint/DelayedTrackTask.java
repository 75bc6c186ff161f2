/*
 * A one-shot timer task that sends a custom tracking event with the daily limit on, then shuts
 * down the Timer it ran on. TrackerUtils.scheduleDelayedTrack creates it with a new Timer and a
 * 3-minute delay.
 */
package zyxd.fish.live.trakerpoint;

import com.callenia.baselibrary.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public final class DelayedTrackTask extends TimerTask {

    final String name;
    final String data;
    final boolean limitDaily;
    final Timer timer;

    DelayedTrackTask(String name, String data, Timer timer) {
        this.name = name;
        this.data = data;
        this.limitDaily = true;
        this.timer = timer;
    }

    @Override
    public void run() {
        TrackerPoint.Companion companion = TrackerPoint.Companion;
        TrackerPoint trackerPoint = TrackerPoint.SingletonHolder.INSTANCE.getTrackerPoint();
        trackerPoint.track(name, data, limitDaily);

        LogUtil.d("自定义打点停留3分钟上传：" + name + " " + data);

        LogUtil.logLogic("聊天頁面定時器");

        // Cancelling ends the Timer's own thread.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }
}

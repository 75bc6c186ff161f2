/*
 * Runs a countdown on an Android Handler, calling onTick at a fixed interval and onFinish once the
 * deadline passes. start() records the duration and an absolute stop time on the elapsedRealtime
 * clock, then posts the first message. Each handled message measures the time left, calls the
 * matching callback, and posts the next message itself, so the loop lasts until the deadline or
 * until cancel(). onTick and onFinish are empty here; a subclass overrides them. The Handler is
 * created with the no-argument constructor, so it binds to the Looper of the thread that builds
 * this object.
 */
package fish.live.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public class AppCountDownTimer {
    /**
     * Set again by start(), so the value passed to the constructor is replaced by the start()
     * argument.
     */
    public long mMillisInFuture;
    /**
     * Also the step used to push a late delay forward to the next tick slot.
     */
    public long mCountdownInterval;//倒计时的间隔
    /**
     * elapsedRealtime at which the countdown should stop.
     */
    public long mStopTimeInFuture;

    /**
     * Every message uses this one "what" code, which lets cancel() remove all pending ticks with a
     * single call.
     */
    private static int MSG = 1;
    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * @param millisInFuture    表示从开始调用start()到倒计时完成并触发onFinish()方法的毫秒数
     * @param countdownInterval 接收回调的间隔时间
     */
    public AppCountDownTimer(long millisInFuture, long countdownInterval) {
        Log.e("shijianlog", mMillisInFuture + "");
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countdownInterval;
    }

    /**
     * 取消倒计时操作
     */
    public void cancel() {
        // The flag is needed as well as removeMessages, because a message already being handled
        // checks it and then skips both callbacks and the reschedule.
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 开始倒计时
     */
    public AppCountDownTimer start(long sTime) {
        Log.e("shijianlog", mMillisInFuture + "");

        mMillisInFuture = sTime;
        // Clearing the flag lets a cancelled timer be started again.
        mCancelled = false;
        // A zero or negative duration calls onFinish at once, on the calling thread, and posts no
        // message.
        if (sTime <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // stop time stays valid.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Sent with no delay, so the first onTick comes almost at once with about the full
        // duration left.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * 间隔返回函数
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    public void onTick(long millisUntilFinished) {
    }

    /**
     * 倒计时结束执行函数
     */
    public void onFinish() {
    }

    //接收消息并处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Locks on the timer object, so handling a message and other code that locks that same
            // object cannot overlap.
            synchronized (AppCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                // The time left is worked out again from the stop time on every tick, so late
                // ticks never add up to drift.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    //固定返回的时间
                    long lastTickStart = SystemClock.elapsedRealtime();
                    // onTick runs before the next delay is worked out, and its own run time is
                    // taken off that delay.
                    onTick(millisLeft);

                    //如果小于mCountdownInterval继续回调
                    long duration = SystemClock.elapsedRealtime() - lastTickStart;

                    long delay;
                    // The last partial interval, for example 300 ms left with a 1000 ms interval,
                    // waits only the time left, so onFinish is not late.
                    if (millisLeft < mCountdownInterval) {
                        // just delay until done
                        // 计时时间小于一个周期，只需要延时 计时时间-方法调用时间 之后执行onFinish即可
                        delay = millisLeft - duration;
                        // special case: user's onTick took the time of an interval to
                        // complete.  skip to final time
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        // 保证一个周期内只调用一次该方法
                        delay = mCountdownInterval - duration;
                        // If onTick overran, ticks are skipped to the next slot: interval 1000 and
                        // onTick taking 2500 gives -1500, then -500, then a delay of 500.
                        while (delay < 0) {
                            delay += mCountdownInterval;
                        }
                    }

                    //主要是这一步
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}

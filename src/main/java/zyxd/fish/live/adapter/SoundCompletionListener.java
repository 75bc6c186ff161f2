/*
 * Resets the row whose playback, started by SoundClickListener's take-over path, reaches its end,
 * reading the adapter, holder and item from that listener.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;

import com.callenia.baselibrary.utils.LogUtil;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundClickListener listener;

    SoundCompletionListener(SoundClickListener soundClickListener) {
        this.listener = soundClickListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.d("自定义招呼语音数据源---", "播放停止");
        // Release nulls adapter.player, so the following tap on any row takes the no-player path.
        CustHelloSoundAdapter.releasePlayer(this.listener.adapter);
        this.listener.vo.setIsplay(false);
        CustHelloSoundAdapter.applyPlayState(this.listener.holder, false, this.listener.vo, "setGifOnclick--mMediaPlayer不为空--setOnCompletionListener--不播放");
    }
}

/*
 * Completion callback for a clip started while a player already existed. It frees the shared
 * player, clears the item's isplay flag and restores the static icon on the listener's row.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;

import com.callenia.baselibrary.utils.LogUtil;

final class PlayCompletionFirst implements MediaPlayer.OnCompletionListener {
    final PlayClickListener listener;

    PlayCompletionFirst(PlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        LogUtil.d("自定义招呼 help2 语音数据源---", "播放停止");
        HelloSoundAdapter.releasePlayer(listener.adapter);
        listener.vo.setIsplay(false);
        HelloSoundAdapter.setSoundIcon(listener.holder, false);
    }
}

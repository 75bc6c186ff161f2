/*
 * Returns a dialog row to idle when the player started by its click listener's take-over path
 * finishes, using that listener's adapter, item and holder.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;

import com.callenia.baselibrary.utils.LogUtil;

final class DialogCompletionListenerOne implements MediaPlayer.OnCompletionListener {
    final DialogSoundClickListener listener;

    DialogCompletionListenerOne(DialogSoundClickListener dialogSoundClickListener) {
        this.listener = dialogSoundClickListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.d("自定义招呼 help1 语音数据源---", "播放停止");
        // Release nulls adapter.player, so the next tap on any row takes the no-player branch.
        CustHelloDialogAdapter.releasePlayer(this.listener.adapter);
        this.listener.vo.setIsplay(false);
        CustHelloDialogAdapter.applyPlayState(this.listener.holder, false);
    }
}

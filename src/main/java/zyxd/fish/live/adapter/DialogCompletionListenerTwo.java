/*
 * Completion handler for the dialog's no-player start path, resetting the finished row through the
 * adapter, item and holder held by its click listener.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;

import com.callenia.baselibrary.utils.LogUtil;

final class DialogCompletionListenerTwo implements MediaPlayer.OnCompletionListener {
    final DialogSoundClickListener listener;

    DialogCompletionListenerTwo(DialogSoundClickListener dialogSoundClickListener) {
        this.listener = dialogSoundClickListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.d("自定义招呼 help1 语音数据源---", "播放停止");
        // Releasing here empties the shared player field, so the next tap on any row finds no
        // player and starts fresh.
        CustHelloDialogAdapter.releasePlayer(this.listener.adapter);
        this.listener.vo.setIsplay(false);
        CustHelloDialogAdapter.applyPlayState(this.listener.holder, false);
    }
}

/*
 * Returns a row to idle when the player started by CustHelloSoundAdapter.startPlayback reaches its
 * end, using the adapter, item and holder captured when playback began.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.utils.LogUtil;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final CustHelloSoundAdapter adapter;
    final BaseViewHolder holder;
    final UserHelloContentVo vo;

    PlayCompletionListener(CustHelloSoundAdapter custHelloSoundAdapter, UserHelloContentVo userHelloContentVo, BaseViewHolder baseViewHolder) {
        this.adapter = custHelloSoundAdapter;
        this.vo = userHelloContentVo;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.d("自定义招呼语音数据源---", "播放停止");
        // Release first nulls the shared field, so the next tap on any row takes the no-player
        // branch. The flag is then cleared before the icon so that later binds and the view agree.
        CustHelloSoundAdapter.releasePlayer(this.adapter);
        this.vo.setIsplay(false);
        CustHelloSoundAdapter.applyPlayState(this.holder, false, this.vo, "setGifOnclick--mMediaPlayer不为空--setOnCompletionListener--不播放");
    }
}

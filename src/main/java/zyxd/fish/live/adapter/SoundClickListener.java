/*
 * Handles a tap on a sound icon in CustHelloSoundAdapter. A playing row is stopped, a tap while
 * another row holds the player takes it over, and otherwise startPlayback starts from nothing.
 * Each path releases the shared player before touching it. Each start leaves the item flagged and
 * its icon animated until completion or failure resets them.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.utils.LogUtil;

final class SoundClickListener implements View.OnClickListener {
    final CustHelloSoundAdapter adapter;
    final BaseViewHolder holder;
    final UserHelloContentVo vo;

    SoundClickListener(CustHelloSoundAdapter custHelloSoundAdapter, UserHelloContentVo userHelloContentVo, BaseViewHolder baseViewHolder) {
        this.adapter = custHelloSoundAdapter;
        this.vo = userHelloContentVo;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.vo.getIsplay()) {
            CustHelloSoundAdapter.releasePlayer(this.adapter);
            this.vo.setIsplay(false);
            CustHelloSoundAdapter.applyPlayState(this.holder, false, this.vo, "setGifOnclick--不播放");
            return;
        }
        // Another row is playing. Its player is released and every item flag is cleared, so the
        // rebind below stills that row's icon while this row is marked playing.
        if (this.adapter.player != null) {
            CustHelloSoundAdapter.releasePlayer(this.adapter);
            for (Object item : this.adapter.getData()) {
                ((UserHelloContentVo) item).setIsplay(false);
            }
            this.adapter.player = new MediaPlayer();
            this.vo.setIsplay(true);
            CustHelloSoundAdapter.applyPlayState(this.holder, true, this.vo, "setGifOnclick--mMediaPlayer不为空--播放");
            if (this.adapter.player != null) {
                try {
                    LogUtil.d("自定义招呼语音数据源地址= ", this.adapter.getOssPath() + this.vo.getC());
                    MediaPlayer mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this.adapter.getOssPath() + this.vo.getC());
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        CustHelloSoundAdapter.startWhenPrepared(this.adapter, this.holder, this.vo, mediaPlayer);
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
                    }
                } catch (Exception e) {
                    LogUtil.d("自定义招呼语音数据源---", "播放抛异常= " + e);
                    e.printStackTrace();
                    CustHelloSoundAdapter.releasePlayer(this.adapter);
                    this.vo.setIsplay(false);
                    CustHelloSoundAdapter.applyPlayState(this.holder, false, this.vo, "setGifOnclick--不播放");
                }
            }
            // Runs whether or not setup threw, so all rows are redrawn from their flags.
            this.adapter.notifyDataSetChanged();
            return;
        }
        // No player, so the release only writes null, and startPlayback then sets up the new
        // player itself.
        CustHelloSoundAdapter.releasePlayer(this.adapter);
        CustHelloSoundAdapter.startPlayback(this.adapter, this.holder, this.vo);
    }
}

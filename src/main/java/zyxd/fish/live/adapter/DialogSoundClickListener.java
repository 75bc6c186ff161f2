/*
 * Handles a tap on a dialog row's sound icon. A row whose flag says it is playing is stopped, a
 * row tapped while another holds the player takes over, and otherwise playback starts fresh. Both
 * start paths store a new MediaPlayer in adapter.player, point it at the stored path plus getC(),
 * attach a completion listener and hand it to the static startWhenPrepared, which
 * CustHelloSoundAdapter also uses. An exception during setup, or an error callback for the current
 * player, ends in playFailed.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.utils.LogUtil;

final class DialogSoundClickListener implements View.OnClickListener {
    final CustHelloDialogAdapter adapter;
    final BaseViewHolder holder;
    final UserHelloContentVo vo;

    DialogSoundClickListener(CustHelloDialogAdapter custHelloDialogAdapter, UserHelloContentVo userHelloContentVo, BaseViewHolder baseViewHolder) {
        this.adapter = custHelloDialogAdapter;
        this.vo = userHelloContentVo;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MediaPlayer mediaPlayer;
        if (this.vo.getIsplay()) {
            CustHelloDialogAdapter.releasePlayer(this.adapter);
            this.vo.setIsplay(false);
            CustHelloDialogAdapter.applyPlayState(this.holder, false);
        } else if (this.adapter.player != null) {
            CustHelloDialogAdapter.releasePlayer(this.adapter);
            for (Object item : this.adapter.getData()) {
                ((UserHelloContentVo) item).setIsplay(false);
            }
            this.vo.setIsplay(true);
            CustHelloDialogAdapter.applyPlayState(this.holder, true);
            this.adapter.player = new MediaPlayer();
            if (this.adapter.player != null) {
                try {
                    LogUtil.d("自定义招呼 help1 语音数据源地址= ", this.adapter.getOssPath() + this.vo.getC());
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this.adapter.getOssPath() + this.vo.getC());
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new DialogCompletionListenerOne(this));
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        startWhenPrepared(mediaPlayer);
                    }
                } catch (Exception e) {
                    // Failures are printed and this item goes back to idle.
                    e.printStackTrace();
                    playFailed();
                }
            }
            // Also runs after the failure path, so a failed start leaves every icon still.
            this.adapter.notifyDataSetChanged();
        } else {
            // No player exists, so only this row's icon is set directly. The release call here
            // just writes null.
            CustHelloDialogAdapter.releasePlayer(this.adapter);
            this.vo.setIsplay(true);
            CustHelloDialogAdapter.applyPlayState(this.holder, true);
            this.adapter.player = new MediaPlayer();
            if (this.adapter.player != null) {
                try {
                    LogUtil.d("自定义招呼 help1 语音数据源地址= ", this.adapter.getOssPath() + this.vo.getC());
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this.adapter.getOssPath() + this.vo.getC());
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new DialogCompletionListenerTwo(this));
                    }
                    mediaPlayer = this.adapter.player;
                    if (mediaPlayer != null) {
                        startWhenPrepared(mediaPlayer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    playFailed();
                }
            }
        }
    }

    private void startWhenPrepared(MediaPlayer mediaPlayer) {
        startWhenPrepared(mediaPlayer, () -> adapter.player, this::playFailed);
    }

    /** The player a row's adapter holds now. */
    interface CurrentPlayer {
        MediaPlayer get();
    }

    /**
     * Prepares off the UI thread and starts once ready. A failure runs onFail. Both are skipped
     * once current no longer gives this player, as after another row took over.
     */
    static void startWhenPrepared(MediaPlayer mediaPlayer, CurrentPlayer current, Runnable onFail) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Example: tap row A, then row B before A is ready. A's player is released and
                // adapter.player becomes B's, so A's onPrepared finds a mismatch and does nothing.
                if (mp == current.get()) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == current.get()) {
                    onFail.run();
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and the row is not reset twice.
                return true;
            }
        });
        // Returns at once, and the prepared or error callback arrives later.
        mediaPlayer.prepareAsync();
    }

    /**
     * Release first, so late callbacks for this player are ignored; then clear the flag and icon.
     */
    private void playFailed() {
        CustHelloDialogAdapter.releasePlayer(this.adapter);
        this.vo.setIsplay(false);
        CustHelloDialogAdapter.applyPlayState(this.holder, false);
    }
}

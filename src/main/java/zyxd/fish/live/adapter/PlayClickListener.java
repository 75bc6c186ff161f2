/*
 * Toggles voice playback for one greeting row of HelloSoundAdapter. A tap on the playing row stops
 * it. Any other tap releases the shared player, marks this item as playing, and builds a new
 * player whose source is the oss_path prefix plus the item's c value, with a completion listener
 * that returns the row to idle. Any failure goes to playFailed, which releases the player and
 * resets this row.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.utils.LogUtil;

final class PlayClickListener implements View.OnClickListener {
    final BaseViewHolder holder;
    final HelloSoundAdapter adapter;
    final UserHelloContentVo vo;

    PlayClickListener(HelloSoundAdapter adapter, UserHelloContentVo vo, BaseViewHolder holder) {
        this.adapter = adapter;
        this.vo = vo;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Tapping the row that is already playing only stops it and shows the static icon.
            if (vo.getIsplay()) {
                HelloSoundAdapter.releasePlayer(adapter);
                vo.setIsplay(false);
                HelloSoundAdapter.setSoundIcon(holder, false);
                return;
            }
            // A player already exists. Besides releasing it, every item's isplay flag is cleared
            // and the list is redrawn below, so any other row's icon goes back to static.
            if (adapter.player != null) {
                HelloSoundAdapter.releasePlayer(adapter);
                for (UserHelloContentVo data : adapter.getData()) {
                    data.setIsplay(false);
                }
                vo.setIsplay(true);
                HelloSoundAdapter.setSoundIcon(holder, true);
                // The source is oss_path + getC(). It is prepared off the UI thread and starts once
                // the clip is ready.
                adapter.player = new MediaPlayer();
                if (adapter.player != null) {
                    LogUtil.d("自定义招呼 help2 语音数据源地址= ", adapter.getMOssPath() + vo.getC());
                    MediaPlayer p = adapter.player;
                    if (p != null) {
                        p.setDataSource(adapter.getMOssPath() + vo.getC());
                    }
                    p = adapter.player;
                    if (p != null) {
                        startWhenPrepared(p);
                    }
                    p = adapter.player;
                    if (p != null) {
                        p.setOnCompletionListener(new PlayCompletionFirst(this));
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
            // No player exists, so only this row's icon changes and no full redraw is done.
            HelloSoundAdapter.releasePlayer(adapter);
            vo.setIsplay(true);
            HelloSoundAdapter.setSoundIcon(holder, true);
            adapter.player = new MediaPlayer();
            if (adapter.player == null) {
                return;
            }
            // Failures on this path are printed and the row goes back to idle. On the branch above
            // the outer catch does the same and redraws the list.
            try {
                LogUtil.d("自定义招呼 help2 语音数据源地址= ", adapter.getMOssPath() + vo.getC());
                MediaPlayer p = adapter.player;
                if (p != null) {
                    p.setDataSource(adapter.getMOssPath() + vo.getC());
                }
                p = adapter.player;
                if (p != null) {
                    startWhenPrepared(p);
                }
                p = adapter.player;
                if (p != null) {
                    p.setOnCompletionListener(new PlayCompletionSecond(this));
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                playFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            playFailed();
            adapter.notifyDataSetChanged();
        } catch (Throwable t) {
            // Rethrows any other throwable unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Hands the player to DialogSoundClickListener.startWhenPrepared, together with a supplier of
     * the adapter's current player and playFailed as the failure callback.
     */
    private void startWhenPrepared(MediaPlayer mediaPlayer) {
        DialogSoundClickListener.startWhenPrepared(mediaPlayer, () -> adapter.player, this::playFailed);
    }

    /**
     * Returns this row to idle. It is called from both catch blocks and by the start helper on
     * failure.
     */
    private void playFailed() {
        HelloSoundAdapter.releasePlayer(adapter);
        vo.setIsplay(false);
        HelloSoundAdapter.setSoundIcon(holder, false);
    }

    // Rethrows a throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller rethrow any throwable without declaring it; the
        // method never returns normally.
        throw (T) thrown;
    }
}

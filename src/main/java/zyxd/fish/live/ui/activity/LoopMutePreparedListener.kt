/*
 * After a MediaPlayer is prepared, starts it looping with both volume channels set to zero.
 */
package zyxd.fish.live.ui.activity

import android.media.MediaPlayer

object LoopMutePreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.start()
        mp.setVolume(0f, 0f)
    }
}

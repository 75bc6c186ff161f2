/*
 * Once a MediaPlayer is prepared, it is set to loop, started and muted by setting both channel
 * volumes to zero.
 */
package zyxd.fish.live.ui.activity

import android.media.MediaPlayer

internal object AnswerActivityGetCallInfoSuccess1 : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
        mediaPlayer.start()
        mediaPlayer.setVolume(0f, 0f)
    }
}

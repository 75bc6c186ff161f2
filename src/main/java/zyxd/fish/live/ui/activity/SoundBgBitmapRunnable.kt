/*
 * Shows a bitmap on the call screen's sound_bg image view. The bitmap is read from the shared Ref
 * when run, not when built, so it picks up whatever the holder contains at that moment.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Bitmap
import com.callenia.baselibrary.view.GaoSiImageView
import kotlin.jvm.internal.Ref
import zyxd.fish.live.R

class SoundBgBitmapRunnable(
    private val callActivity: CallActivity,
    private val bit: Ref.ObjectRef<Bitmap?>
) : Runnable {
    override fun run() {
        val imageView = callActivity.findViewById<GaoSiImageView>(R.id.sound_bg)
        imageView.setImageBitmap(bit.element)
    }
}

/*
 * Runnable that, when run, shows the bitmap held in a shared Ref holder on the activity's sound_bg
 * view.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Bitmap
import com.callenia.baselibrary.view.GaoSiImageView
import kotlin.jvm.internal.Ref
import zyxd.fish.live.R

internal class AnswerActivityGetCallInfoSuccess2Run(
    private val activity: AnswerActivity,
    private val bit: Ref.ObjectRef<Bitmap>
) : Runnable {
    override fun run() {
        // The holder is read only at run time; if nothing has been stored yet, the view is left
        // unchanged.
        if (bit.element != null) {
            val gaosi: GaoSiImageView = activity.findViewById(R.id.sound_bg)
            gaosi.setImageBitmap(bit.element)
        }
    }
}

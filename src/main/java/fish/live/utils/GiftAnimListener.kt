/*
 * Hides a gift count label while an entrance animation plays, then shows the label again and runs
 * a NumAnim on it when that animation ends; repeats do nothing.
 */
package fish.live.utils

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.callenia.baselibrary.widget.gift.NumAnim

class GiftAnimListener(private val amountView: TextView,
                       private val anim: NumAnim) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        amountView.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animation) {
        amountView.visibility = View.VISIBLE
        anim.start(amountView)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

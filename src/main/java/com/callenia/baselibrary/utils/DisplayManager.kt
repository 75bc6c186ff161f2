package com.callenia.baselibrary.utils

import android.content.Context
import android.util.DisplayMetrics

/**
 * Screen size and dp conversion from the display metrics read once in init (App.onCreate).
 * Before init the sizes are 0 and dip2px returns null.
 */
object DisplayManager {
    private var displayMetrics: DisplayMetrics? = null

    fun init(context: Context) {
        displayMetrics = context.resources.displayMetrics
    }

    fun getScreenWidth(): Int = displayMetrics?.widthPixels ?: 0

    fun getScreenHeight(): Int = displayMetrics?.heightPixels ?: 0

    /**
     * dp to px, rounded to the nearest pixel; null before init.
     */
    fun dip2px(dipValue: Float): Int? {
        val density = displayMetrics?.density ?: return null
        return (dipValue * density + 0.5f).toInt()
    }

    fun dip2px(dipValue: Int): Int? = dip2px(dipValue.toFloat())
}

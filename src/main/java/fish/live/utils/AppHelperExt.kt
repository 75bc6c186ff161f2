package fish.live.utils

import android.app.Activity
import android.content.Context

/**
 * Kotlin forms of the AppHelper2 statics that Kotlin callers import as top-level functions.
 */
fun getTokenByPageType(pageType: Int): String = AppHelper2.getTokenByPageType(pageType)

fun setSeniorCollect(isCollect: Boolean, pageType: Int) = AppHelper2.setSeniorCollect(isCollect, pageType)

fun recordStatEvent(context: Context?, key: String) = AppHelper2.recordStatEvent(context, key)

fun parseLongSafe(longString: String?): Long = AppHelper2.parseLongSafe(longString)

fun isActivityValid(activity: Activity?): Boolean = AppHelper2.isActivityAlive(activity)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Key a is read as a Long, so values beyond Int range still fit.
 */
data class QuickAccostUserbean(
    @Json(name = "a")
    val a:Long,
    @Json(name = "b")
    val b: String
) {
    // Names the callers read these fields under.
    val userId: Long get() = a
    val nickname: String get() = b
}

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Unlike a in the request classes here, a is Int, not Long.
 */
data class DynamicInfo(@Json(name = "a") val a: Int,
                       @Json(name = "b") val b: String) {
    // Names the callers read these fields under.
    val type: Int get() = a
    val content: String get() = b
}

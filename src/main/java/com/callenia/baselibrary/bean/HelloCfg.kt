package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * As a data class, equality compares all three fields: a, b and c.
 */
data class HelloCfg(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
) {
    // Names the callers read these fields under.
    val timeRange: String get() = a
    val soundId: Int get() = b
    val textId: Int get() = c
}

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Both fields are non-null with no defaults, so construction needs both values.
 */
data class startmatch (
        @Json(name = "a") val code: Int,
        @Json(name = "b") val message: String

) {
    // Names the callers read these fields under.
    val a: Int get() = code
    val b: String get() = message
}

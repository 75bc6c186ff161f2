/*
 * Decodes an Int and two Strings from keys a, b and c. The body getters only read those fields and
 * have no backing fields, so equals, copy and toString ignore them.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VersionInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
) {
    // Names the callers read these fields under.
    val code: Int get() = a
    val updateType: Int get() = a
    val name: String get() = b
    val content: String get() = b
    val url: String get() = c
}

/*
 * Moshi maps JSON keys a to d onto this class, and each field is exposed again under a readable
 * property that reads the field on every access.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SignInfo(
    @Json(name = "a")
    val a: Boolean,
    @Json(name = "b")
    val b: List<String>,
    @Json(name = "c")
    val c: Int,
    @Json(name = "d")
    val d: Boolean
) {
    // Names the callers read these fields under.
    val isAvailable: Boolean get() = a
    val signTexts: List<String> get() = b
    val signedDays: Int get() = c
    val isPending: Boolean get() = d
}

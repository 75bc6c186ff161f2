/*
 * Decoded media set: a title and non-null lists of picture and video entries, read through title,
 * pictures and videos.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PicOrVideoList(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: MutableList<String>,
    @Json(name = "c") val c: MutableList<String>
) {
    // Names the callers read these fields under.
    val title: String get() = a
    val pictures: MutableList<String> get() = b
    val videos: MutableList<String> get() = c
}

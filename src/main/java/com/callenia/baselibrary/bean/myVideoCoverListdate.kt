/*
 * Holds one video cover read from JSON keys a to d; the getters below only return those stored
 * values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class myVideoCoverListdate constructor(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: String,
    @Json(name = "d")
    val d: Int
) {
    // Names the callers read these fields under.
    val id: Long get() = a
    val url: String get() = b
    val path: String get() = c
    val duration: Int get() = d
}

/*
 * Moshi maps JSON keys a to j onto the same-named properties; c, g, i and j are Int and the rest
 * String.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class WeekCallDetailBean(
    @Json(name = "a")
    val a: String,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: Int,
    @Json(name = "d")
    val d: String,
    @Json(name = "e")
    val e: String,
    @Json(name = "f")
    val f: String,
    @Json(name = "g")
    val g: Int,
    @Json(name = "h")
    val h: String,
    @Json(name = "i")
    val i: Int,
    @Json(name = "j")

    val j: Int,
)

/*
 * Holds one list entry bound by Moshi to single-letter JSON keys; only j and k stay mutable after
 * parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class OnlineUser(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: String,
    @Json(name = "j") var j: Int,
    @Json(name = "k") var k: Boolean
)

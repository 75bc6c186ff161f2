/*
 * Carries seven values that Moshi maps from JSON keys a to g: two Longs, four Ints and one String.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Gold(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Long,
    @Json(name = "g") val g: String
)

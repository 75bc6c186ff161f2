/*
 * Moshi fills the four String fields from JSON keys a to d, and each computed property below
 * returns one of them unchanged.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GiftObj(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String
) {
    // Names the callers read these fields under.
    val giftId: String get() = a
    val desc: String get() = b
    val giftPrice: String get() = c
    val giftName: String get() = d
}

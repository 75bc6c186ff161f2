/*
 * Holds a record that Moshi reads from JSON keys a to k, and exposes most of its fields under
 * readable names.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GoodsInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String,
    @Json(name = "i") var i: Int,
    @Json(name = "j") val j: String,
    @Json(name = "k") val k: String
) {
    // Names the callers read these fields under.
    val infoId: Int get() = a
    val amount: Int get() = b
    /**
     * amount and coins both read b, just as enabled and isEnabled both read e.
     */
    val coins: Int get() = b
    val sortOrder: Int get() = c
    val title: String get() = d
    val enabled: Boolean get() = e
    val isEnabled: Boolean get() = e
    val type: Int get() = f
    val cover: String get() = h
    /**
     * status is the only writable alias, and setting it changes i, which Moshi writes back under
     * key i.
     */
    var status: Int get() = i; set(value) { i = value }
    val remark: String get() = j
}

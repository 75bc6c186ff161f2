/*
 * Moshi model of an auth response whose nine fields are all non-null; readable getters alias the
 * letter keys, and g has no alias.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserAuthInfoRespond(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String,
    @Json(name = "i") val i: String
) {
    // Names the callers read these fields under.
    val token: String get() = a
    /**
     * These getters read the constructor values on every call and store nothing, so equality and
     * copy() depend only on a through i.
     */
    val level: Int get() = b
    val sex: Int get() = c
    val phone: String get() = d
    val idCardStatus: Int get() = e
    val address: String get() = f
    val idCardH5: String get() = h
    val idCardMessage: String get() = i
}

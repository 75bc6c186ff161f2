/*
 * Models a user record that Moshi maps from keys a through l and n, with no key m. Callers read it
 * through named getter aliases. Only n can change after construction.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 快速搭讪男性用户
 */
data class QuickAccostUserManBean(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String,
    @Json(name = "h") val h: String,
    @Json(name = "i") val i: String,
    @Json(name = "j") val j: String,
    @Json(name = "k") val k: String,
    @Json(name = "l") val l: String,
    @Json(name = "n") var n: Boolean
) {
    // Names the callers read these fields under.
    val userId: Long get() = a
    val nickname: String get() = b
    val avatar: String get() = c
    val vip: Boolean get() = d
    val age: Int get() = e
    val height: Int get() = f
    val city: String get() = g
    val hometown: String get() = h
    val hobby: String get() = i
    val signature: String get() = j
    val photo: String get() = k
    val province: String get() = l
    /**
     * Setting canAccost writes n, so the change also shows in equals, hashCode, copy and later
     * serialization.
     */
    var canAccost: Boolean get() = n; set(value) { n = value }
}

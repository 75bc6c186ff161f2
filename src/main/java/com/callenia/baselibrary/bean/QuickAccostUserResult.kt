/*
 * Moshi binds single-letter JSON keys to the constructor fields, and the read-only properties
 * below return those fields under readable names on every read.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserResult(
    @Json(name = "a")
    val a: String,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: List<QuickAccostUserbean>,
    @Json(name = "d")
    val d: Int,
    @Json(name = "e")
    val e: String,
    @Json(name = "f")
    val f: String,
    @Json(name = "z")
    var z: Boolean = false
) {
    // Names the callers read these fields under.
    val uid: String get() = a
    val token: String get() = b
    val users: List<QuickAccostUserbean> get() = c
    /**
     * Returns the same list as users, since both read c.
     */
    val userList: List<QuickAccostUserbean> get() = c
    val interval: Int get() = d
    val name: String get() = e
    val avatar: String get() = f
    /**
     * Reads z on every call, so a later assignment to the mutable z shows up here.
     */
    val isAccosted: Boolean get() = z
}

/*
 * Moshi-mapped reply holding a list of OnlineUserInfo plus three ints and three flags.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RespondOnlineUserList(
    @Json(name = "a") val a: List<OnlineUserInfo>,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: Boolean
) {
    // Names the callers read these fields under.
    val users: List<OnlineUserInfo> get() = a
    /**
     * b and c have no named getter; total reads d, and e, f and g back the three flags.
     */
    val total: Int get() = d
    val hasNext: Boolean get() = e
    val fromCache: Boolean get() = f
    val complete: Boolean get() = g
}

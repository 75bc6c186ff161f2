/*
 * Wraps a list of OnlineUser under key a, beside three integer keys b, c and d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class OnlineUserList(
    @Json(name = "a") val a: List<OnlineUser>,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int
)

/*
 * Moshi maps two Longs and two Strings to JSON keys a through d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GoogleIAPCallBack(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String
)

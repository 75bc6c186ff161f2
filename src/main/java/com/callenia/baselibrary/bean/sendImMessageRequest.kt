/*
 * Maps JSON keys a to e plus yd_token, and every property is non-null, so a null value fails Moshi
 * parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendImMessageRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "yd_token") val yd_token: String,
)

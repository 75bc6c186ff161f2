/*
 * Maps JSON keys a, b and c, where b holds a list of Long values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendchatupHttpResult(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<Long>,
    @Json(name = "c") val c: String,
)

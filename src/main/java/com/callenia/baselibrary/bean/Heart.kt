/*
 * Carries two Longs, an Int and two Strings under Moshi JSON keys a through e.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Heart(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
)

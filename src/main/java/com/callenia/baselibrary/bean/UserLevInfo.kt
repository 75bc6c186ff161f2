package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Moshi model with five required values: Strings under a, d, e; Int b; Long c.
 */
data class UserLevInfo(
        @Json(name = "a") val a: String,
        @Json(name = "b") val b: Int,
        @Json(name = "c") val c: Long,
        @Json(name = "d") val d: String,
        @Json(name = "e") val e: String
)

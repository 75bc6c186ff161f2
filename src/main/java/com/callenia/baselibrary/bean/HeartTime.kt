/*
 * Carries two Ints that Moshi maps to JSON keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HeartTime(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int
)

/*
 * Moshi parses a GuardianInfo list under key a and three Ints under keys b, c and d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GuardianRespond(
    @Json(name = "a") val a: List<GuardianInfo>,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int
)

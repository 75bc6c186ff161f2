/*
 * Carries five fields that Moshi maps to the JSON keys a through e.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class publishDynamicRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String
)

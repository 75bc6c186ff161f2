/*
 * Moshi JSON model: booleans under keys a and d, strings under b, an Int under c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CheckIn(@Json(name = "a") val a: Boolean,
                   @Json(name = "b") val b: List<String>,
                   @Json(name = "c") val c: Int,
                   @Json(name = "d") val d: Boolean)

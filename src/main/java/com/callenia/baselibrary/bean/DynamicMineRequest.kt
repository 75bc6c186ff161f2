/*
 * Moshi JSON model: a Long under key a, Ints under b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicMineRequest(@Json(name = "a") val a: Long,
                              @Json(name = "b") val b: Int,
                              @Json(name = "c") val c: Int)

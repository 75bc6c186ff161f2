/*
 * Moshi JSON model: a Long under key a, a string under b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicDeleteRequest(@Json(name = "a") val a: Long,
                                @Json(name = "b") val b: String)

/*
 * Moshi JSON model with Longs under keys a and b and strings under c and d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CommentResult(@Json(name = "a") val a: Long,
                         @Json(name = "b") val b: Long,
                         @Json(name = "c") val c: String,
                         @Json(name = "d") val d: String)

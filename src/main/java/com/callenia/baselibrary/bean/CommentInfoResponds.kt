/*
 * Moshi JSON model of three Long values under keys a to c and two string lists under d and e.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CommentInfoResponds(@Json(name = "a") val a: Long,
                               @Json(name = "b") val b: Long,
                               @Json(name = "c") val c: Long,
                               @Json(name = "d") val d: List<String>,
                               @Json(name = "e") val e: List<String>)

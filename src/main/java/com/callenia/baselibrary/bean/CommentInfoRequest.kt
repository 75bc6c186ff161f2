/*
 * Moshi JSON model of two Long values under keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CommentInfoRequest(@Json(name = "a") val a: Long,
                              @Json(name = "b") val b: Long)

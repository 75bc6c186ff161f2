/*
 * Moshi maps its Long and its Int to JSON keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GoodRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int
)

/*
 * Moshi maps JSON keys a to d onto this class, and none of its fields is nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SendGift(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: List<String>,
    @Json(name = "c")
    val c: Long,
    @Json(name = "d")
    val d: Int
)

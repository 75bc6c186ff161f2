/*
 * Moshi maps JSON keys a, b and c onto three values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class likeDynamicRequest(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: String,
    @Json(name = "c")
    val c: Int,
)

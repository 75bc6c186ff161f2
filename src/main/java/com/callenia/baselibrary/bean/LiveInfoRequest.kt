/*
 * Holds two Long values that Moshi serializes under the keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveInfoRequest(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: Long,
)

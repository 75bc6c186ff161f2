/*
 * Request body with Long keys a and b and an Int key c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class OpenGuardRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int
)

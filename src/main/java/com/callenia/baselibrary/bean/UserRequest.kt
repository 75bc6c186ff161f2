/*
 * Carries two Long values and an Int under JSON keys a, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int,
)

/*
 * Moshi-mapped pair: a long under key a and a logoutReason string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ResetAccountRequest(
    @Json(name = "a")
    val a: Long,
    @Json(name = "logoutReason")
    val logoutReason: String,
)

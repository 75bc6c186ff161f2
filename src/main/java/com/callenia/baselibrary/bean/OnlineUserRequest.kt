/*
 * Request body with a Long under key a and an Int under key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class OnlineUserRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int
)

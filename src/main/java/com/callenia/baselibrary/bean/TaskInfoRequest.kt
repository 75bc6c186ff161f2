/*
 * Moshi request body with the user id under key a and type under key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskInfoRequest(
        @Json(name = "a") val userId: Long,
        @Json(name = "b") val type:Int
)

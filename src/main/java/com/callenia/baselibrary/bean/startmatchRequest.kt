/*
 * Request body sending roomId and mode under JSON keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class startmatchRequest (
        @Json(name = "a") val roomId: Long,
        @Json(name = "b") val mode: Int
)

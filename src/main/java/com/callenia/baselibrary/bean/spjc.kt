/*
 * Maps the one-letter JSON keys a to d onto a user ID, timestamp, title and content.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class spjc (
        @Json(name = "a") val userId: Long,
        @Json(name = "b") val timestamp: Long,
        @Json(name = "c") val title: String,
        @Json(name = "d") val content: String
        )

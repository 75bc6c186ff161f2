/*
 * Carries a video ID plus a cover path and URL, serialized under JSON keys a, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class uploadVideoCoverRequest (
        @Json(name = "a") val videoId: Long,
        @Json(name = "b") val coverPath: String,
        @Json(name = "c") val coverUrl: String
)

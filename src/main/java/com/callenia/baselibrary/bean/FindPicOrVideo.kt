/*
 * Query for media between two times, filtered by an integer media type code.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FindPicOrVideo(
        @Json(name = "a") val startTime: Long,
        @Json(name = "b") val endTime: Long,
        @Json(name = "c") val mediaType: Int
)

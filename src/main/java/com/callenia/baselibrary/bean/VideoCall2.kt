/*
 * Holds one call's IDs, type and channel name, read by Moshi from the single-letter JSON keys a to
 * d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoCall2(
        @Json(name = "a")
        val callId: Long,
        @Json(name = "b")
        val userId: Long,
        @Json(name = "c")
        val callType: Int,
        @Json(name = "d")
        val channelName: String
) {
    /**
     * Labels each value with its JSON key rather than its property name.
     */
    override fun toString(): String =
            "VideoCall2(a=$callId, b=$userId, c=$callType, d=$channelName)"
}

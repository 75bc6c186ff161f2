package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoGiftPackInfo(
        @Json(name = "a")
        val enabled: Boolean,
        @Json(name = "b")
        val name: String,
        @Json(name = "c")
        val gifts: List<GiftObj>
) {
    /**
     * Labels use the JSON keys "a" to "c", as on the wire.
     */
    override fun toString(): String =
            "VideoGiftPackInfo(a=$enabled, b=$name, c=$gifts)"
}

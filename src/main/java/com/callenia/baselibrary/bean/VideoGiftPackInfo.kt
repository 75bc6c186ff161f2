/*
 * Holds a named gift pack with an on/off flag and its GiftObj list, read by Moshi from keys a to
 * c.
 */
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
    // Names the callers read these fields under.
    val giftList: List<GiftObj> get() = gifts
    /**
     * Reads the enabled field with no further logic.
     */
    val isEnabled: Boolean get() = enabled

    /**
     * Labels values by JSON key, not property name.
     */
    override fun toString(): String =
            "VideoGiftPackInfo(a=$enabled, b=$name, c=$gifts)"
}

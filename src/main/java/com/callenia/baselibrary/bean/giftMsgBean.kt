/*
 * Holds a gift message that Moshi reads from JSON, one property per key.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * No property has a default, so every key needs a value.
 */
data class giftMsgBean(
    @Json(name = "actionState")
    val voiceUrl: Int,
    @Json(name = "callType")
    val tagUserId: Int,
    @Json(name = "duration")
    val duration: String,
    @Json(name = "requestUser")
    val requestUser: String,
    @Json(name = "roomId")
    val roomId: Int,
    @Json(name = "videoGift")
    val videoGift: String,
    @Json(name = "businessID")
    val businessID: String
)

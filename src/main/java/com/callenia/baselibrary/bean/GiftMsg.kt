/*
 * Holds one gift message: the gift's id, name, count, type, price and art address, plus sender,
 * user, group and level fields, which Moshi maps from JSON keys spelled exactly like the
 * properties.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Every property has a default of 0 or an empty string, so a GiftMsg can be built with no
 * arguments; giftNum is the only var, so a caller can change the count after construction.
 */
data class GiftMsg(
        @Json(name = "giftId")
        val giftId: Int = 0,
        @Json(name = "giftName")
        val giftName: String = "",
        @Json(name = "giftNum")
        var giftNum: Int = 0,

        @Json(name = "senderId")
        val senderId: String = "",
        @Json(name = "senderLog")
        val senderLog: String = "",
        @Json(name = "groupId")
        val groupId: String = "",
        @Json(name = "userId")
        val userId: String = "",
        @Json(name = "senderName")
        val senderName: String = "",
        @Json(name = "giftType")
        val giftType: Int = 0,
        @Json(name = "giftUrl")
        val giftUrl: String = "",
        @Json(name = "userLv")
        val userLv: Int = 0,

        @Json(name = "userAvatarLv")
        val userAvatarLv: Int = 0,

        @Json(name = "key")
        val key: String = "",

        @Json(name = "userInLiveType")
        val userInLiveType: Int = 0,

        @Json(name = "sendtype")
        val sendtype: Int = 0,

        @Json(name = "giftPrice")
        val giftPrice: String = "",

        @Json(name = "aimsName")
        val aimsName: String = ""
)

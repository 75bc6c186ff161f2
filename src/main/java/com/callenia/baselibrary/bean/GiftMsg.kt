package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and GiftMsg()
 * is valid. giftNum is the only var, so changing the count changes equals and hashCode.
 */
data class GiftMsg(
        @e_2(a = "giftId")
        val giftId: Int = 0,
        @e_2(a = "giftName")
        val giftName: String = "",
        @e_2(a = "giftNum")
        var giftNum: Int = 0,

        @e_2(a = "senderId")
        val senderId: String = "",
        @e_2(a = "senderLog")
        val senderLog: String = "",
        @e_2(a = "groupId")
        val groupId: String = "",
        @e_2(a = "userId")
        val userId: String = "",
        @e_2(a = "senderName")
        val senderName: String = "",
        @e_2(a = "giftType")
        val giftType: Int = 0,
        @e_2(a = "giftUrl")
        val giftUrl: String = "",
        @e_2(a = "userLv")
        val userLv: Int = 0,

        @e_2(a = "userAvatarLv")
        val userAvatarLv: Int = 0,

        @e_2(a = "key")
        val key: String = "",

        @e_2(a = "userInLiveType")
        val userInLiveType: Int = 0,

        @e_2(a = "sendtype")
        val sendtype: Int = 0,

        @e_2(a = "giftPrice")
        val giftPrice: String = "",

        @e_2(a = "aimsName")
        val aimsName: String = ""
)

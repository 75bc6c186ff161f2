package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 贵族弹幕
 */

data class GroupMsg(
        @Json(name = "senderId")
        val senderId: String,
        @Json(name = "groupId")
        val groupId: String,
        @Json(name = "senderName")
        val senderName: String,
        @Json(name = "senderLog")
        val senderLog: String,
        @Json(name = "msgObjc")
        val msgObjc: String,
        @Json(name = "msgType")
        val msgType: Int,
        @Json(name = "userLv")
        val userLv: Int, //用户等级
        @Json(name = "userAvatarLv")
        val userAvatarLv: Int,
        @Json(name = "userInLiveType")
        val userInLiveType: Int,
        @Json(name = "sendtype")
        val sendtype: Int

)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The user's own profile as the mine page, the anchor card and the call pages read it. Letter
 * keys: a nickname, b gender (1 male), c age, d level, e sign, g fans, h follows, i location,
 * j gold sent, k diamonds got, l avatar, m video price, n voice price, r anchor flag, s coins,
 * t friends, v wealth level, x avatar under review, z follow state (0 not followed). Switches are
 * 0 for off unless noted.
 */
data class UserInfo(
    @Json(name = "a") val a: String = "",
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: Int = 0,
    @Json(name = "d") val d: Int = 0,
    @Json(name = "e") val e: String = "",
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: Int = 0,
    @Json(name = "i") val i: String = "",
    @Json(name = "j") val j: Long = 0,
    @Json(name = "k") val k: Long = 0,
    @Json(name = "l") val l: String = "",
    @Json(name = "m") val m: Int = 0,
    @Json(name = "n") val n: Int = 0,
    @Json(name = "r") val r: Int = 0,
    @Json(name = "s") val s: Long = 0,
    @Json(name = "t") val t: Int = 0,
    @Json(name = "v") val v: Int = 0,
    @Json(name = "x") val x: String = "",
    @Json(name = "z") val z: Int = 0,
    @Json(name = "income") val income: Long = 0,
    @Json(name = "charmLev") val charmLev: Int = 0,
    @Json(name = "voiceSign") val voiceSign: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "phoneNum") val phoneNum: String? = null,
    @Json(name = "wechatId") val wechatId: String? = null,
    @Json(name = "isVip") val isVip: Boolean = false,
    @Json(name = "vipTimestamp") val vipTimestamp: Long = 0,
    @Json(name = "vipTimeoutDays") val vipTimeoutDays: Int = 0,
    @Json(name = "isSvip") val isSvip: Boolean = false,
    @Json(name = "sVipTimestamp") val sVipTimestamp: Long = 0,
    @Json(name = "sVipTimeoutDays") val sVipTimeoutDays: Int = 0,
    @Json(name = "isSuperUser") val isSuperUser: Boolean = false,
    @Json(name = "superWomanSwitch") val superWomanSwitch: Int = 0,
    @Json(name = "isSyncHelloMsg") val isSyncHelloMsg: Int = 0,
    @Json(name = "authHello") val authHello: Int = 0,
    @Json(name = "showLocation") val showLocation: Int = 0,
    @Json(name = "hideLev") val hideLev: Int = 0,
    @Json(name = "hideLevCfg") val hideLevCfg: Int = 0,
    @Json(name = "quietModel") val quietModel: Int = 0,
    @Json(name = "mixedFlow") val mixedFlow: Boolean = false,
    @Json(name = "limitSecond") val limitSecond: Int = 0,
    @Json(name = "isBindLoginTel") val isBindLoginTel: Boolean = false,
    @Json(name = "hasBaseInfo") val hasBaseInfo: Boolean = false,
    @Json(name = "letterFlag") val letterFlag: Boolean = false,
    @Json(name = "isHaveTaskReward") val isHaveTaskReward: Boolean = false,
    @Json(name = "isShowTaskMenu") val isShowTaskMenu: Boolean = false,
    @Json(name = "vipInOff") val vipInOff: Int = 0,
    @Json(name = "videoCoverOff") val videoCoverOff: Boolean = false,
    @Json(name = "wechatInOff") val wechatInOff: Int = 0,
    @Json(name = "helloContentOff") val helloContentOff: Boolean = false,
    @Json(name = "inviteTag") val inviteTag: Int = 0
)

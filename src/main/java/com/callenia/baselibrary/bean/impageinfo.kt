/*
 * Holds a record that Moshi decodes from JSON. Each property is bound to its wire key through
 * @Json: the first group uses single letters, and the later ones use their full names. Moshi fills
 * the constructor from the payload. Properties declared as var can be changed after parsing, while
 * val ones stay fixed.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Every constructor property except dynamicObj is non-null and has no default. Under Moshi's
 * Kotlin adapters, a payload that omits one of those keys or sends null for it fails to parse.
 * bannedState is declared in the body rather than the constructor, so the generated equals,
 * hashCode, toString and copy ignore it, and copy() resets it to 0.
 */
data class impageinfo(

    @Json(name = "a") var userId: Long,
    @Json(name = "b") val verified :Boolean,
    @Json(name = "c") val sendTime :Long,
    @Json(name = "d") val receiverId :Long,
    @Json(name = "e") val groupId :Long,
    @Json(name = "f") val msgId :Long,
    @Json(name = "g") val nickname :String,
    @Json(name = "h") val age :Int,
    @Json(name = "j") var muted :Boolean,
    @Json(name = "k") val level :Int,
    @Json(name = "l") val avatar :String,
    @Json(name = "n") val fansCount :Int,
    @Json(name = "m") val followCount :Int,
    @Json(name = "o") val city :String,
    @Json(name = "p") val signature :String,
    @Json(name = "q") var blocked :Boolean,
    @Json(name = "r") var lastActiveTime :Long,
    @Json(name = "s") val score :Int,
    @Json(name = "t") val rank :Int,
    @Json(name = "u") val vipLevel :Int,
    @Json(name = "v") val coins :Int,
    @Json(name = "w") var expireTime :Long,
    @Json(name = "x") var gender :Int,

    @Json(name = "y") var lastLoginTime :Long,
    @Json(name = "z") var title :String,
    @Json(name = "tName") var tName :String,
    @Json(name = "vipA") var vipA :Boolean,
    @Json(name = "vipB") var vipB :Boolean,
    @Json(name = "rew") var rew :String,
    @Json(name = "rewStr") var rewStr :String,
    @Json(name = "dynamicObj") var dynamicObj :DynamicObj?,
    @Json(name = "hideLev") var hideLev :Int,
    @Json(name = "callReportTime") var callReportTime :Int,
    @Json(name = "isChat") var isChat :Boolean,
    @Json(name = "isHaveHelloContent") var isHaveHelloContent :Boolean,
    @Json(name = "isOnline") var isOnline :Boolean,
    @Json(name = "riskTip") var riskTip :String,
    @Json(name = "isSuperUser") var isSuperUser :Boolean,
    @Json(name = "quickReplyTextList") var quickReplyTextList :List<String>,
    @Json(name = "province") var province :String,
    @Json(name = "reportH5") var reportH5 :String,
    @Json(name = "tagVersion") var tagVersion :String,
    @Json(name = "isPayWarn") var isPayWarn :Boolean,
    @Json(name = "guardInfo") val guardInfo :GuardInfo,
    @Json(name = "guardLogo") val guardLogo :Boolean,
    @Json(name = "job") val job :String,
    @Json(name = "character") val character :String,
    @Json(name = "refutesRumors") val refutesRumors :String,
    @Json(name = "mixedFlow") val mixedFlow :Boolean,
    @Json(name = "payUserId") var payUserId :Long,
    @Json(name = "riskTipsUrl") val riskTipsUrl :String,
    @Json(name = "logout") val logout :Int,
) {
    /** 1 when the account is banned; 0 unless the server says so. */
    @Json(name = "bannedState")
    var bannedState: Int = 0
}

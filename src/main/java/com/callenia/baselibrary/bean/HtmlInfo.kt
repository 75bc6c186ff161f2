/*
 * Holds ten strings decoded from a JSON object by Moshi, each property read from the key of the
 * same spelling.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * All properties are non-null Strings, so Moshi's Kotlin adapters reject a payload lacking any
 * key.
 */
data class  HtmlInfo(
    @Json(name = "incomeUrl")val incomeUrl:String,
    @Json(name = "payH5")val payH5:String,
    @Json(name = "goldLog")val goldLog:String,
    @Json(name = "payRecord")val payRecord:String,

    @Json(name = "inviteH5")val inviteH5:String,
    @Json(name = "helpCenter")val helpCenter:String,
    @Json(name = "videoConver")val videoConver:String,
    @Json(name = "qualityGoddessUrl")val qualityGoddessUrl:String,
    @Json(name = "logoutH5")val logoutH5:String,
    @Json(name = "superUserV2")val superUserV2:String


)

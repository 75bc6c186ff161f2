/*
 * Moshi maps a system message object onto this class, and every field is non-null. The keys for
 * hightlight and timeStamp end with a space, so only keys written that way match.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SystemMsg(
    @Json(name = "msgType")
    val msgType: Int,
    @Json(name = "content")
    val content: String,
    @Json(name = "time")
    val time: Int,
    @Json(name = "income")
    val income: Int,
    @Json(name = "msgTime")
    val msgTime: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "webUrl")
    val webUrl: String,
    @Json(name = "hightlight ")
    val hightlight: String,
    @Json(name = "timeStamp ")
    val timeStamp: Long
)

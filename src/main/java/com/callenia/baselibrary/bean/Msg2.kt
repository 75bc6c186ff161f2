/*
 * Flat Moshi-mapped message record whose JSON keys match the property names exactly, including the
 * uppercase "CMD"; no property has a default value, and tagUserIdList sits beside the single
 * tagUserId.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Msg2(
    @Json(name = "voiceUrl")
    val voiceUrl: String,
    @Json(name = "tagUserId")
    val tagUserId: Long,
    @Json(name = "CMD")
    val CMD: String,
    @Json(name = "content")
    val content: String,
    @Json(name = "roomId")
    val roomId: String,
    @Json(name = "checkResult")
    val checkResult: String,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "tagUserIdList")
    val tagUserIdList: List<Long>
)

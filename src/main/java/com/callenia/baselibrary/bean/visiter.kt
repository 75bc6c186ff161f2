/*
 * Describes one visitor's ID, nickname, avatar, gender code, location and remark, mapped from the
 * one-letter JSON keys a through f; visiterList nests these.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class visiter
        (
        @Json(name = "a") val id: Long,
        @Json(name = "b") val nickname: String,
        @Json(name = "c") val avatar: String,
        @Json(name = "d") val gender: Int,
        @Json(name = "e") val location: String,
        @Json(name = "f") val remark: String
)

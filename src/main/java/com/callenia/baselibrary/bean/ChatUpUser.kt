package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * d is a var, so follow state can change after parsing.
 */
data class ChatUpUser(
        @Json(name = "a")
        val a: Long,//": 用户ID
        @Json(name = "b")
        val b: String,//": 昵称
        @Json(name = "c")
        val c: String,//": 头像000
        @Json(name = "d")
        var d: Int//": 0 未关注 1已关注 2互相关注

) {
    // Names the callers read these fields under.
    val userId: Long get() = a
    val nickname: String get() = b
    val avatar: String get() = c
    var level: Int get() = d; set(value) { d = value }
}

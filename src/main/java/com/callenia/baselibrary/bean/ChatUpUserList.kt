/*
 * Moshi-mapped page of ChatUpUser entries plus flags, with body getters naming a, b, c, e, f and
 * g; no JSON key d is mapped.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 获取聊吧用户的弹窗列表
 */
data class ChatUpUserList(
        @Json(name = "a")
        val a: List<ChatUpUser>,
        @Json(name = "b")
        val b: Int,
        @Json(name = "c")
        val c: Boolean,//是否还有下一页 true有
        @Json(name = "e")
        val e: Boolean,
        @Json(name = "f")
        val f: Boolean,
        @Json(name = "g")
        val g: Boolean

) {
    // Names the callers read these fields under.
    val users: List<ChatUpUser> get() = a
    /**
     * These getters hold no state of their own, so they always return the constructor values, also
     * after copy().
     */
    val total: Int get() = b
    val hasMore: Boolean get() = c
    val online: Boolean get() = e
    val verified: Boolean get() = f
    val vip: Boolean get() = g
}

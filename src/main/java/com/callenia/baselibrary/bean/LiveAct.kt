/*
 * Holds a record that Moshi maps to and from JSON under the listed keys, with a nested GuardInfo
 * object; only isChat and j are var, so only those two can be changed after parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveAct(
    @Json(name = "a")
    val a: Long,
    @Json(name = "b")
    val b: Long,
    @Json(name = "c")
    val c: Long,
    @Json(name = "d")
    val d: Int,
    @Json(name = "e")
    val e: Long,
    @Json(name = "f")
    val f: Long,
    @Json(name = "g")
    val g: Long,
    @Json(name = "h")
    val h: Long,
    @Json(name = "i")
    val i: Long,
    @Json(name = "guardInfo")
    val guardInfo: GuardInfo,
    @Json(name = "guardLogo")
    val guardLogo: Boolean,
    @Json(name = "isChat")
    var isChat: Boolean,
    @Json(name = "j")
    var j: Long,
)

/*
 * Holds one homepage dynamic as Moshi decodes it from single-letter JSON keys, and adds readable
 * getters over some of those fields; h, n, q, u, r and accost are var, so they can change after
 * decoding.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 主页动态
 */
data class PersonaDynamicRespond(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: MutableList<String>?,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: MutableList<String>?,
    @Json(name = "h") var h: String,
    @Json(name = "i") val i: String,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: String,
    @Json(name = "l") val l: String,
    @Json(name = "m") val m: String,
    @Json(name = "n") var n: Boolean,
    @Json(name = "o") val o: String,
    @Json(name = "p") val p: Long,
    @Json(name = "q") var q: Boolean,
    @Json(name = "u") var u: Boolean,
    @Json(name = "r") var r: Boolean,
    @Json(name = "accost") var accost: Boolean
) {
    // Names the callers read these fields under.
    val dynamicId: String get() = a
    val type: Int get() = b
    val content: String get() = c
    val images: MutableList<String>? get() = d
    val likeCount: Int get() = f
    val tags: MutableList<String>? get() = g
    /**
     * likeText and nickname both read and write h, so setting either one changes what the other
     * returns.
     */
    var likeText: String get() = h; set(value) { h = value }
    var nickname: String get() = h; set(value) { h = value }
    val title: String get() = i
    val city: String get() = l
    val createTime: String get() = o
    val timestamp: Long get() = p
    /**
     * Reads and writes n in place, so a follow change shows through both n and isFollowed.
     */
    var isFollowed: Boolean get() = n; set(value) { n = value }
}

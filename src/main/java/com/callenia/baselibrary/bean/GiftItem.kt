package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * isSelect is the only var, so changing it changes this item's equals and hashCode.
 */
data class GiftItem(
        @Json(name = "rank")
        val rank: Int,

        @Json(name = "isSelect")
        var isSelect: Int,

        @Json(name = "a")
        val a: Int,

        @Json(name = "c")
        val c: String,

        @Json(name = "b")
        val b: String,

        @Json(name = "e")
        val e: Int,

        @Json(name = "f")
        val f: String,

        @Json(name = "g")
        val g: String,

        @Json(name = "h")
        val h: String
) {
    // Names the callers read these fields under. The chat's gift message takes c as the gift's name and
    // f as its art address (f + a + ".svga"), so the panel's name and icon address are c and f too.
    // The call's send button parses b as the price, so the panel's price (subtitle) is b; the badge
    // (f + badge + ".png") is the one string left, g.
    val level: Int get() = a
    val name: String get() = c
    val badge: String get() = g
    val subtitle: String get() = b
    val iconUrl: String get() = f
    val version: String get() = h
}

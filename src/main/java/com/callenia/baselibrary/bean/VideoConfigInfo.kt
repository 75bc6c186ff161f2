/*
 * Holds a video pricing and limit configuration that Moshi reads from the single-letter keys a to
 * m. Several fields are lists of PriceData. Read-only aliases expose some fields under other
 * names.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoConfigInfo(
        @Json(name = "a")
        val type: Int,
        @Json(name = "b")
        val level: Int,
        @Json(name = "c")
        val prices: List<PriceData>,
        @Json(name = "d")
        val discountPrices: List<PriceData>,
        @Json(name = "e")
        val minDuration: Int,
        @Json(name = "f")
        val maxDuration: Int,
        @Json(name = "g")
        val expireTime: Long,
        @Json(name = "h")
        val vipPrices: List<PriceData>,
        @Json(name = "i")
        val count: Int,
        @Json(name = "j")
        val limit: Int,
        @Json(name = "k")
        val otherPrices: List<PriceData>,
        @Json(name = "l")
        val status: Int,
        @Json(name = "m")
        val updateTime: Long
) {
    // Names the callers read these fields under.
    val soundPrices: List<PriceData> get() = prices
    /**
     * Returns the vipPrices list itself, so it always equals vipPrices.
     */
    val chatPrices: List<PriceData> get() = vipPrices
    /**
     * Returns level unchanged; there is no separate stored value.
     */
    val highGradeLevel: Int get() = level

    /**
     * Prints JSON keys with values; the aliases are left out, since they only repeat fields.
     */
    override fun toString(): String =
            "VideoConfigInfo(a=$type, b=$level, c=$prices, d=$discountPrices, e=$minDuration, f=$maxDuration, g=$expireTime" +
                    ", h=$vipPrices, i=$count, j=$limit, k=$otherPrices, l=$status, m=$updateTime)"
}

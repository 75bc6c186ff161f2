/*
 * Holds a price record that Moshi maps from keys a to d. The aliases below are getters with no
 * backing field.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 价格数据
 */
data class PriceData(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String
) {
    // Names the callers read these fields under.
    val minPrice: Int get() = a
    /**
     * Reads the same field b as maxPrice, so the two always return one value.
     */
    val level: Int get() = b
    val maxPrice: Int get() = b
    val unitCount: Int get() = c
    val unit: String get() = d
}

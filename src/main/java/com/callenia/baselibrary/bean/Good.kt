/*
 * Moshi maps keys a to f plus price and isSelect, and only those last two are var, so callers can
 * change them after parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Good(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String,
    @Json(name = "price") var price: String,
    @Json(name = "isSelect") var isSelect: Boolean
)

/*
 * Pairs the Good entries under JSON key a with an Int under key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GoodList(
    @Json(name = "a") val a: List<Good>,
    @Json(name = "b") val b: Int
)

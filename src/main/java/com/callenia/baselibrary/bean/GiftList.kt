/*
 * Moshi maps JSON keys a and b onto a Gift list and a Long.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GiftList(
        @Json(name = "a")
        val a: List<Gift>,

        @Json(name = "b")
        val b: Long
)

/*
 * Moshi model for one search result, read from JSON keys "a" through "e".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HomeSearchItem(
    @Json(name = "a") val id: Long,

    @Json(name = "b") val title: String,

    @Json(name = "c") val label: String,

    @Json(name = "d") val rank: Int,

    @Json(name = "e") val score: Int
) {
    // Names the callers read these fields under.
    val a: Long get() = id
    /**
     * Returns the label value under this name.
     */
    val avatarUrl: String get() = label
}

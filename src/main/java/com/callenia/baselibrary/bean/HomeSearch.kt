/*
 * Moshi model for a search entry: id, keyword and integer type.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HomeSearch(
    @Json(name = "a") val id: Long,

    @Json(name = "b") val keyword: String,

    @Json(name = "c") val type: Int
)

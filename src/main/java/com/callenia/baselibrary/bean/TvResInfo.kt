/*
 * Holds the nullable item list that Moshi reads from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TvResInfo(
        @Json(name = "a") val a: List<TvResInfoItem>?
)

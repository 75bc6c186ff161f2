package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Hot anchor list request: user id, page number (from 1) and the app version name.
 */
data class AnchorHot(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String
)

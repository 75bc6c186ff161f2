package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Blacklist request: the user's own id and the id of the user to block.
 */
data class AddBlack(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long
)

/*
 * Moshi model pairing a user id with an integer follow state.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HomeFollow(
    @Json(name = "a") val userId: Long,
    @Json(name = "b") val followState: Int
)

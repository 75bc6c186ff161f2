/*
 * Links one user id to a list of followed ids, keys "a", "b".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Follow(
        @Json(name = "a") val userId: Long,
        @Json(name = "b") val followIds: List<Long>
)

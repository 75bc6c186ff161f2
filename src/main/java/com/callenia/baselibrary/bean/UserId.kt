package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Moshi model holding one required Long under JSON key a.
 */
data class UserId(
    @Json(name = "a") val a: Long
)

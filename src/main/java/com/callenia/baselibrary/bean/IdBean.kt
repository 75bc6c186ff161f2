package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Request that carries only the user's id under key "a".
 */
data class IdBean(
    @Json(name = "a") val a: Long
)

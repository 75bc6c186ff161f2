/*
 * Moshi envelope pairing an integer type code with a generic payload.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Msg<T>(
    @Json(name = "type")
    val type: Int,
    @Json(name = "data")
    val data: T
)

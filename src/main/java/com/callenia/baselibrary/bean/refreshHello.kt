/*
 * Maps a JSON object's code and msg keys through Moshi.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class refreshHello(
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String,
)

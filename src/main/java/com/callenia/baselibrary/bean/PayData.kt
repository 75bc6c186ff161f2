/*
 * Moshi reads the one payment info string from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PayData(
    @Json(name = "a")
    val payInfo:String
)

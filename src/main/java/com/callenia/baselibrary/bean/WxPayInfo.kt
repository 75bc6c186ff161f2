/*
 * Moshi decodes these six JSON keys into same-named string properties; timestamp stays a String,
 * so numeric use needs an explicit conversion.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class WxPayInfo(
    @Json(name = "appid")
    val appid: String,
    @Json(name = "noncestr")
    val noncestr: String,
    @Json(name = "partnerid")
    val partnerid: String,
    @Json(name = "prepayid")
    val prepayid: String,
    @Json(name = "sign")
    val sign: String,
    @Json(name = "timestamp")
    val timestamp: String
)

/*
 * Moshi wrapper mapping the JSON key "a" to one String value.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class NickNameResp(
    @Json(name = "a") val a: String
)

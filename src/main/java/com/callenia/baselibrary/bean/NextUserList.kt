/*
 * Moshi wrapper mapping the JSON key "a" to a list of Long values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class NextUserList(
    @Json(name = "a") val a: List<Long>
)

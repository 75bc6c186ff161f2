/*
 * Wraps a single GiftMsg read from the JSON key data.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class  chatgiftMsg(
        @Json(name = "data")
        val data: GiftMsg
)

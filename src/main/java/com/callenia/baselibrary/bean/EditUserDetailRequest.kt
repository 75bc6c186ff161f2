/*
 * Request body carrying a single id, serialized under JSON key "a".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class EditUserDetailRequest(
        @Json(name = "a") val id: Long
)

/*
 * Wraps a SystemMsg that Moshi reads from the JSON key data.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class newSystemMsg constructor(
    @Json(name = "data")
    val data: SystemMsg
)

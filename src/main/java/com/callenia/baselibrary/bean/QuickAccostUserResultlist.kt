/*
 * Wraps a Moshi-mapped list of QuickAccostUserResult items under JSON key "a".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserResultlist(
    @Json(name = "a")
    val a: List<QuickAccostUserResult>
)

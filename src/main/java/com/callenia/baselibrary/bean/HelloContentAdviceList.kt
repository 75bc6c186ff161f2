package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A missing or null "a" key makes parsing fail rather than giving an empty list.
 */
data class HelloContentAdviceList(
    @Json(name = "a")
    val a: List<String>
) {
    // Names the callers read these fields under.
    val contents: List<String> get() = a
}

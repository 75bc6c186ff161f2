package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Nothing here sorts by sortOrder or keeps a single tab selected.
 */
data class HomeTabObject(
    @Json(name = "a") val tabId: Int,
    @Json(name = "b") val tabName: String,
    @Json(name = "c") val sortOrder: Int,
    @Json(name = "d") val selected: Boolean
) {
    // Names the callers read these fields under.
    val a: Int get() = tabId
    val c: Int get() = sortOrder
}

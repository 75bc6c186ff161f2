package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * page and pageSize are taken as received; nothing here checks their range.
 */
data class HomeSearchList(
    @Json(name = "a") val items: List<HomeSearchItem>,
    @Json(name = "b") val page: Int,
    @Json(name = "c") val pageSize: Int
) {
    // Names the callers read these fields under.
    val a: List<HomeSearchItem> get() = items
    val c: Int get() = pageSize
}

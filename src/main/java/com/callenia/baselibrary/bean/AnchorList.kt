package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One page of anchors with the page count, the user's balance, a flag (1 asks the page to act)
 * and e, the list type handed to the follow page (1 followed, otherwise recommended).
 */
data class AnchorList(
    @Json(name = "a") val list: List<Anchor> = emptyList(),
    @Json(name = "b") val totalPage: Int = 0,
    @Json(name = "c") val balance: Long = 0,
    @Json(name = "d") val flag: Int = 0,
    @Json(name = "e") val e: Int = 0
) {
    /** The hot page reads the page count as pageCount. */
    val pageCount: Int
        get() = totalPage
}

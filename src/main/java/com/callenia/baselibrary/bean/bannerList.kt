/*
 * Maps a JSON object with keys a to f, each an array of banner objects, onto six mutable lists.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class bannerList(
        @Json(name = "a")
        val firstBanners:MutableList<banner>,
        @Json(name = "b")
        val secondBanners:MutableList<banner>,
        @Json(name = "c")
        val thirdBanners:MutableList<banner>,
        @Json(name = "d")
        val fourthBanners:MutableList<banner>,
        @Json(name = "e")
        val fifthBanners:MutableList<banner>,
        @Json(name = "f")
        val sixthBanners:MutableList<banner>) {
    // Names the callers read these fields under.
    val b: MutableList<banner> get() = secondBanners
    /**
     * These aliases return the underlying list itself, so changes made through b, e or f show in
     * the original fields.
     */
    val e: MutableList<banner> get() = fifthBanners
    val f: MutableList<banner> get() = sixthBanners
}

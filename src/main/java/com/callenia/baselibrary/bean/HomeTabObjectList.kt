/*
 * Moshi model holding tabs, optional sift infos and an enabled flag.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HomeTabObjectList(
    @Json(name = "a")
    val tabs: List<HomeTabObject>,
    @Json(name = "b")
    var siftInfos: List<SiftInfo>?,
    @Json(name = "c")
    var enabled: Boolean,
) {
    // Names the callers read these fields under.
    val a: List<HomeTabObject> get() = tabs
    val b: List<SiftInfo>? get() = siftInfos
    /**
     * Reads the var on each call, so reassigning enabled shows here.
     */
    val c: Boolean get() = enabled
}

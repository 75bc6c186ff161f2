/*
 * Holds a task response that Moshi reads from JSON with one-letter keys; the getters below only
 * give readable names to some of those fields.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskResponds(

        @Json(name = "a") val a: Boolean,
        @Json(name = "b") val b: SignInfo,
        @Json(name = "c") val c: TaskInfoList,
        @Json(name = "d") val d: VideoGiftPackInfo,
        @Json(name = "e") val e: TaskInfoList,
        @Json(name = "f") val f: WomanPrivilegeInfo,
        @Json(name = "g") var g: Boolean,
        @Json(name = "h") var h: Boolean,
        @Json(name = "i") var i: Boolean,
        @Json(name = "j") var j: Boolean,
        @Json(name = "k") var k: String,
        @Json(name = "l") var l: String
) {
    // Names the callers read these fields under.
    val signInfo: SignInfo get() = b
    val videoGiftPack: VideoGiftPackInfo get() = d
    /**
     * These are computed getters, not copies, so a later assignment to g through j shows here at
     * once.
     */
    val isVip: Boolean get() = g
    val isSVip: Boolean get() = h
    val isDailyDone: Boolean get() = i
    val isBound: Boolean get() = j
}

/*
 * Carries eight upload values that Moshi maps to and from JSON under the single-letter keys a
 * through h.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 打点上传参数
 */
data class PointUpload(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String,
    @Json(name = "h") val h: Long
) {
    /**
     * Builds an instance with every number zero and every string empty.
     */
    constructor() : this(0, "", 0, "", "", "", "", 0)
}

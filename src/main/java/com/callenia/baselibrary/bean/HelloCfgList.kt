package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * An empty JSON array is accepted and gives an empty list a.
 */
data class HelloCfgList(
    @Json(name = "a")  val a: List<HelloCfg>
) {
    // Names the callers read these fields under.
    val list: List<HelloCfg> get() = a
}

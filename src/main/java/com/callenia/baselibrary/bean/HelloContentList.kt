package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Hello内容列表
 *
 */
data class HelloContentList(
    @Json(name = "a") val contents: List<UserHelloContentVo>,

    @Json(name = "b") val hasMore: Boolean
) {
    // Names the callers read these fields under.
    val list: List<UserHelloContentVo> get() = contents
}

/*
 * Moshi maps JSON keys "a" and "b" to two lists of hello contents, and the getters below are only
 * aliases that return those same two lists.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Hello内容列表
 *
 */
data class HelloContentListV2(
    @Json(name = "a") val primaryContents: List<UserHelloContentVo>,

    @Json(name = "b") val secondaryContents: List<UserHelloContentVo>
) {
    // Names the callers read these fields under.
    val a: List<UserHelloContentVo> get() = primaryContents
    val b: List<UserHelloContentVo> get() = secondaryContents
    val pinnedContents: List<UserHelloContentVo> get() = primaryContents
    val customContents: List<UserHelloContentVo> get() = secondaryContents
    /**
     * Like b and customContents, this getter reads the second list.
     */
    val contents: List<UserHelloContentVo> get() = secondaryContents
}

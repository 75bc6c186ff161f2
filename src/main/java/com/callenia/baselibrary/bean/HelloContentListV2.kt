package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Hello内容列表
 *
 */
data class HelloContentListV2(
    @Json(name = "a") val primaryContents: List<UserHelloContentVo>,

    @Json(name = "b") val secondaryContents: List<UserHelloContentVo>
)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 约定数据结构
 */
data class IntimacyData(
    @Json(name = "a") val a: Long,
    @Json(name = "userPayGold") val userPayGold: Long,
    @Json(name = "guardInfo") val guardInfo: GuardInfo,
    @Json(name = "guardLogo") val guardLogo: Boolean
)

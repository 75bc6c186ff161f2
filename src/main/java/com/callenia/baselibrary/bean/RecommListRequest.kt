package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 获取推荐列表请求参数
 */
data class RecommListRequest(
    @Json(name = "a")
    val userId: Long,   // 用户ID

    @Json(name = "b")
    val pageSize: Int,  // 分页大小

)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 查询关系列表请求参数
 */
data class RelationRequest(
    @Json(name = "a")
    val userId: Long, // 用户ID

    @Json(name = "b")
    val page: Int, // 查询页码

    @Json(name = "c")
    val pageSize: Int, // 页面大小

)

package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 获取推荐列表请求参数
 */
data class RecommListRequest(
    @e_2(a = "a")
    val userId: Long,   // 用户ID

    @e_2(a = "b")
    val pageSize: Int,  // 分页大小

)

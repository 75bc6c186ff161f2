package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 查询关系列表请求参数
 */
data class RelationRequest(
    @e_2(a = "a")
    val userId: Long, // 用户ID

    @e_2(a = "b")
    val page: Int, // 查询页码

    @e_2(a = "c")
    val pageSize: Int, // 页面大小

)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 用来查询订单的信息
 */
data class OrderRequest(
    @Json(name = "a")
    val orderId:Long,
    @Json(name = "b")
    val pageNum:Int,
    @Json(name = "c")
    val pageSize:Int
)

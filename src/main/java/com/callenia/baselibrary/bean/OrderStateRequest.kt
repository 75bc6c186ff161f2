package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 获取订单信息
 */
data class OrderStateRequest(
    @Json(name = "a")
    val orderId: Long,
    @Json(name = "b")
    val state: String
)

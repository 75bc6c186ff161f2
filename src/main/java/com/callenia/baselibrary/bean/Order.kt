package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 订单的基本信息
 */
data class Order(
    //订单Id
    @Json(name = "a")
    var orderId:Long,
    //订单编号
    @Json(name = "b")
    var orderNo:String,
    //订单状态
    @Json(name = "c")
    var status:String,
) {
    // Names the callers read these fields under.
    val productId: String get() = orderNo
    val purchaseToken: String get() = status
}

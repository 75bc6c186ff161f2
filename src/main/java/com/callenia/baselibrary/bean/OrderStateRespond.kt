package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Moshi reads keys "a" and "b", so property names can change freely.
 */
data class OrderStateRespond(
    //订单号
    @Json(name = "a")
    val orderNo: String,
    //是否成功
    @Json(name = "b")
    val paid: Boolean
) {
    // Names the callers read these fields under.
    val b: Boolean get() = paid
}

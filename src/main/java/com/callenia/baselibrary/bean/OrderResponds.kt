/*
 * Moshi maps an order response from JSON keys a to e, and getters with those same names return the
 * matching properties.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 订单请求的返回值
 */
data class OrderResponds(
    @Json(name = "a")
    val id:Long,
    @Json(name = "b")
    val createTime:Long,
    @Json(name = "c")
    val data:Any,
    @Json(name = "d")
    val code:Int,
    @Json(name = "e")
    var success:Boolean
) {
    // Names the callers read these fields under.
    val a: Long get() = id
    val b: Long get() = createTime
    /**
     * Typed Any, so callers must cast the payload themselves.
     */
    val c: Any get() = data
    val d: Int get() = code
    val e: Boolean get() = success
}

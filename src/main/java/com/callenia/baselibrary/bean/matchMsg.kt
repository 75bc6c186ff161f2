/*
 * Holds a match message from JSON: order, command, type, user and price, all non-null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class matchMsg(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "CMD")
    val CMD: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "price")
    val price: Int
)

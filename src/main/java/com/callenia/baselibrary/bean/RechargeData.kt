package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 充值相关
 */
data class RechargeData(
    @Json(name = "a")
    val goodsId: Long, //产品ID

    @Json(name = "b")
    val quantity: Int, //数量

)

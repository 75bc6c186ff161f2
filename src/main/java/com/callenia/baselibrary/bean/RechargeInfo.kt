package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 充值档位
 */
data class RechargeInfo(
    @Json(name = "a")
    val goodsList: List<GoodsInfo>, //产品档位

    @Json(name = "b")
    val startTime: Long, //开始时间

    @Json(name = "c")
    val endTime: Long, //截止时间

    @Json(name = "d")
    val updateTime: Long, //最后更新时间

    @Json(name = "e")
    val status: Int, //充值档位状态

) {
    // Names the callers read these fields under.
    val presentCoins: Long get() = endTime
}

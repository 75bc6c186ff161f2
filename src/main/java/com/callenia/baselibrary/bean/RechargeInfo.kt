package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 充值档位
 */
data class RechargeInfo(
    @e_2(a = "a")
    val goodsList: List<GoodsInfo>, //产品档位

    @e_2(a = "b")
    val startTime: Long, //开始时间

    @e_2(a = "c")
    val endTime: Long, //截止时间

    @e_2(a = "d")
    val updateTime: Long, //最后更新时间

    @e_2(a = "e")
    val status: Int, //充值档位状态

)

package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * 充值相关
 */
data class RechargeData(
    @e_2(a = "a")
    val goodsId: Long, //产品ID

    @e_2(a = "b")
    val quantity: Int, //数量

)

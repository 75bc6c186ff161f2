package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * 完成信息
 */
data class Perfect(
    // 用户id
    @Json(name = "a")
    val id:Long,
    // 姓名
    @Json(name = "b")
    val name: String,
    // 微信头像
    @Json(name = "c")
    val avatar: String,
    // 性别
    @Json(name = "d")
    val gender: Int,
    // 信息： 自我介绍
    @Json(name = "e")
    val address:String,
    //微信号
    @Json(name = "f")
    val remark:String,

    )

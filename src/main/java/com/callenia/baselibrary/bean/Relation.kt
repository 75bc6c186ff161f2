package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 *  社交关系
 */
data class Relation(
    @Json(name = "a")
    val relationId: Long,   //关系ID

    @Json(name = "b")
    val name: String,   //关系目标姓名

    @Json(name = "c")
    val mobile: String,   //关系目标手机号码

    @Json(name = "d")
    val level: Int,   //当前等级

    @Json(name = "e")
    val relationStatus: Int,    //关系状态

    @Json(name = "f")
    val relationType: Int,   //关系类型

    @Json(name = "g")
    val remark: String,   //备注

    @Json(name = "h")
    val createTime: Long,   //建立关系时间

    @Json(name = "i")
    val friend: Boolean,   //是否好友

    @Json(name = "k")
    val blocked: Boolean,   //是否已屏蔽

    @Json(name = "j")
    val verified: Boolean,  //是否已认证

) {
    // Names the callers read these fields under.
    val avatar: String get() = mobile
    val isFriend: Boolean get() = friend
    val isBlocked: Boolean get() = blocked
    val isSvip: Boolean get() = verified
}

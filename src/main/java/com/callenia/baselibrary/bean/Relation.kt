package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 *  社交关系
 */
data class Relation(
    @e_2(a = "a")
    val relationId: Long,   //关系ID

    @e_2(a = "b")
    val name: String,   //关系目标姓名

    @e_2(a = "c")
    val mobile: String,   //关系目标手机号码

    @e_2(a = "d")
    val level: Int,   //当前等级

    @e_2(a = "e")
    val relationStatus: Int,    //关系状态

    @e_2(a = "f")
    val relationType: Int,   //关系类型

    @e_2(a = "g")
    val remark: String,   //备注

    @e_2(a = "h")
    val createTime: Long,   //建立关系时间

    @e_2(a = "i")
    val friend: Boolean,   //是否好友

    @e_2(a = "k")
    val blocked: Boolean,   //是否已屏蔽

    @e_2(a = "j")
    val verified: Boolean,  //是否已认证

)

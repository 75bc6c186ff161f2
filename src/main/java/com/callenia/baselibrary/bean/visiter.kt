package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * All six fields are required; annotation names "a" to "f" follow declaration order.
 */
data class visiter
        (
        @e_2(a = "a") val id: Long,
        @e_2(a = "b") val nickname: String,
        @e_2(a = "c") val avatar: String,
        @e_2(a = "d") val gender: Int,
        @e_2(a = "e") val location: String,
        @e_2(a = "f") val remark: String
)

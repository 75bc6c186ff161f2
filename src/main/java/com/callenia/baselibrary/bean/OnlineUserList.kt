package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * No defaults: the list and all three counts are always required.
 */
data class OnlineUserList(
    @e_2(a = "a") val a: List<OnlineUser>,
    @e_2(a = "b") val b: Int,
    @e_2(a = "c") val c: Int,
    @e_2(a = "d") val d: Int
)

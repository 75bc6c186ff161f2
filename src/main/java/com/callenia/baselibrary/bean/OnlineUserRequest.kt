package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Both values are required, and equality compares a and b together.
 */
data class OnlineUserRequest(
    @e_2(a = "a") val a: Long,
    @e_2(a = "b") val b: Int
)

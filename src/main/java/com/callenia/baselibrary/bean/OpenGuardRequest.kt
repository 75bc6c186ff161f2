package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * All three values are required; copy can change one and keep the rest.
 */
data class OpenGuardRequest(
    @e_2(a = "a") val a: Long,
    @e_2(a = "b") val b: Long,
    @e_2(a = "c") val c: Int
)

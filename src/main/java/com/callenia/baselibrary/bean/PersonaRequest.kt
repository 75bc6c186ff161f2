package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Data class, so equality and hashing compare both Long values together.
 */
data class PersonaRequest(
    @e_2(a = "a") val a: Long,
    @e_2(a = "b") val b: Long
)

package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Both fields are non-null with no defaults, so construction needs both values.
 */
data class startmatch (
        @e_2(a = "a") val code: Int,
        @e_2(a = "b") val message: String

)

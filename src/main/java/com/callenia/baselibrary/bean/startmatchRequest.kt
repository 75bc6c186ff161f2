package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Renaming a property leaves its annotation name, "a" or "b", unchanged.
 */
data class startmatchRequest (
        @e_2(a = "a") val roomId: Long,
        @e_2(a = "b") val mode: Int
)

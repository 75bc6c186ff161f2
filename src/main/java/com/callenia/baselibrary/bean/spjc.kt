package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Annotation names run "a" to "d" in declaration order, not by meaning.
 */
data class spjc (
        @e_2(a = "a") val userId: Long,
        @e_2(a = "b") val timestamp: Long,
        @e_2(a = "c") val title: String,
        @e_2(a = "d") val content: String
        )

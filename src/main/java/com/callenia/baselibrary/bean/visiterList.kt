package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Equality compares the visitors list element by element, using visiter's data class equality.
 */
data class
visiterList(
        @e_2(a = "a") val visitors: List<visiter>,
        @e_2(a = "b") val total: Int,
        @e_2(a = "c") val page: Int
        )

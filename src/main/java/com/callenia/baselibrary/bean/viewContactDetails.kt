package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Equality and hashCode cover both name and phone, as for any data class.
 */
data class viewContactDetails(
        @e_2(a = "a") val name: String,
        @e_2(a = "b") val phone: String,
)

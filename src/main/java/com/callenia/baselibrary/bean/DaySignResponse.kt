/*
 * Moshi JSON model holding one string, read and written under key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DaySignResponse(@Json(name = "a") val a: String)

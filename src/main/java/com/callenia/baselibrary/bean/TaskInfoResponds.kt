/*
 * Moshi model holding one message string read from JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskInfoResponds(
        @Json(name = "a") val message :String
)

/*
 * Wraps one mutable list of UserNewDynamicInfo entries under JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserNewDynamic(
    @Json(name = "a") val a: MutableList<UserNewDynamicInfo>,
)

/*
 * Contact change for one user ID, mapped by Moshi from JSON keys a, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChangeContactData(
        @Json(name = "a")
        val a: Long,//": 用户id
        @Json(name = "b")
        val b: String,//": 联系人姓名
        @Json(name = "c")
        val c: String//": 联系人手机号

)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

//修改密码
data class EditPwd(
    @Json(name = "a")val a: Long,

    @Json(name = "b")val b: String,

    @Json(name = "c")val c: String
)

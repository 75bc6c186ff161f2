package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * isCheck and scale have no defaults, so callers must pass them even though they are display-only.
 */
data class CashType(
        @Json(name = "isCheck")
        val isCheck: Boolean,//是否选中 用于界面展示，不用赋值
        @Json(name = "scale")
        val scale: String,//比例 用于界面展示，不用赋值
        @Json(name = "moneyName")
        val moneyName: String,//金额展示 eg：21
        @Json(name = "moneyCode")
        val moneyCode: String,//需要传递给服务器的code，eg： PAY3_1980
)

/*
 * Moshi reads the storage endpoint, bucket and file key from JSON keys a, b, c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class OssRespond(
    //节点
    @Json(name = "a")
    val endpoint: String,
    //桶
    @Json(name = "b")
    val bucket: String,
    //文件的名字加上一些字
    @Json(name = "c")
    val fileKey: String
)

package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The list sits under key "a". An empty array is accepted, but null is not.
 */
data class myVideoCoverList constructor(
    @Json(name = "a")
    val a: List<myVideoCoverListdate>
) {
    // Names the callers read these fields under.
    val videoCovers: List<myVideoCoverListdate> get() = a
}

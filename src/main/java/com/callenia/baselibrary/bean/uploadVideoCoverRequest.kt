package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Both coverPath and coverUrl are non-null, so both must always be given.
 */
data class uploadVideoCoverRequest (
        @e_2(a = "a") val videoId: Long,
        @e_2(a = "b") val coverPath: String,
        @e_2(a = "c") val coverUrl: String
)

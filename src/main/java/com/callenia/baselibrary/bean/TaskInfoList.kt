package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * JSON object keys are always strings, so counts is keyed by String.
 */
data class TaskInfoList(
@Json(name = "a")val timestamp : Long,
@Json(name = "b")val tasks : List<TaskInfo>,
@Json(name = "c")val counts : Map<String,Int>
) {
    // Names the callers read these fields under.
    val b: List<TaskInfo> get() = tasks
}

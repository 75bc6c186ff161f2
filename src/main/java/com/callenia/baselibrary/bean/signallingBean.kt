/*
 * Mirrors an invitation-style JSON object whose keys match the property names one for one.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Moshi reads inviteeList as a list of Strings, and every property is non-null.
 */
data class signallingBean(
    @Json(name = "onlineUserOnly") val onlineUserOnly: Boolean,
    @Json(name = "inviter") val inviter: String,
    @Json(name = "inviteeList") val inviteeList: List<String>,
    @Json(name = "data") val data: String,
    @Json(name = "actionType") val actionType: Int,
    @Json(name = "timeout") val timeout: Int,
    @Json(name = "inviteID") val inviteID: String,
    @Json(name = "businessID") val businessID: Int,
)

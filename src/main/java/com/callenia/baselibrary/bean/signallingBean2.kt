/*
 * Describes a signalling invitation as a Moshi-mapped data class: who invites, the invitee list,
 * action type, timeout and IDs, with the payload held as a nested Signalling value.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Every property is non-null, and each JSON key matches its property name.
 */
data class signallingBean2 (
        @Json(name = "onlineUserOnly") val onlineUserOnly: Boolean,
        @Json(name = "inviter") val inviter: String,
        @Json(name = "inviteeList") val inviteeList: List<String>,
        @Json(name = "data") val data: Signalling,
        @Json(name = "actionType") val actionType: Int,
        @Json(name = "timeout") val timeout: Int,
        @Json(name = "inviteID") val inviteID: String,
        @Json(name = "businessID") val businessID: Int)

package com.callenia.baselibrary.bean

import com.squareup.a.e_2

/**
 * Annotation names match the property names here, and every field is non-null with no default.
 */
data class signallingBean2 (
        @e_2(a = "onlineUserOnly") val onlineUserOnly: Boolean,
        @e_2(a = "inviter") val inviter: String,
        @e_2(a = "inviteeList") val inviteeList: List<String>,
        @e_2(a = "data") val data: Signalling,
        @e_2(a = "actionType") val actionType: Int,
        @e_2(a = "timeout") val timeout: Int,
        @e_2(a = "inviteID") val inviteID: String,
        @e_2(a = "businessID") val businessID: Int)

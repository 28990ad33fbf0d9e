/*
 * Describes a user profile that Gson reads from JSON, mapping snake_case keys onto camelCase
 * properties.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and missing JSON keys keep
 * these values.
 */
data class UserProfileUser(
    val id: Int = 0,
    @SerializedName("display_name") val displayName: String = "",
    val username: String = "",
    val avatar: String = "",
    @SerializedName("frame_url") val frameUrl: String = "",
    @SerializedName("cover_url") val coverUrl: String = "",
    @SerializedName("cover_is_video") val coverIsVideo: Boolean = false,
    @SerializedName("is_vip") val isVip: Boolean = false,
    val rank: String = "",
    @SerializedName("joined_date") val joinedDate: String = ""
)

/*
 * One donor entry with display fields for the profile, such as name, avatar, frame and background,
 * and its VIP, chapter and star counts. Snake_case keys are renamed by SerializedName, and absent
 * fields default to zero, false or empty.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class TopDonor(
    val id: Int = 0,
    val username: String = "",
    @SerializedName("display_name") val displayName: String = "",
    val avatar: String = "",
    @SerializedName("frame_url") val frameUrl: String = "",
    @SerializedName("background_url") val backgroundUrl: String = "",
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("supported_chapters") val supportedChapters: Int = 0,
    @SerializedName("donated_stars") val donatedStars: Int = 0,
    @SerializedName("total_stars") val totalStars: Int = 0
)

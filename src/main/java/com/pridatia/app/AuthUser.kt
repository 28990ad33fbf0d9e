/*
 * Profile of a signed-in user with name, email, avatar, roles, VIP flag, points and stars;
 * display_name and has_vip_1 use remapped keys.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class AuthUser(
    val id: Int = 0,
    val username: String = "",
    @SerializedName("display_name") val displayName: String = "",
    val email: String = "",
    val avatar: String = "",
    val roles: List<String> = emptyList(),
    @SerializedName("has_vip_1") val hasVip1: Boolean = false,
    val points: Float = 0f,
    val stars: Float = 0f
)

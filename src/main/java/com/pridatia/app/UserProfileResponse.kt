/*
 * Parsed user profile with progress, supported mangas, insignias and library data.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson gets a no-arg constructor and absent keys keep these empty
 * values.
 */
data class UserProfileResponse(
    val user: UserProfileUser = UserProfileUser(),
    val exp: McredProgress? = null,
    val coins: McredProgress? = null,
    @SerializedName("supported_mangas")
    val supportedMangas: List<SupportedManga> = emptyList(),
    val insignias: List<ProfileInsignia> = emptyList(),
    @SerializedName("library_statuses")
    val libraryStatuses: Map<String, String> = emptyMap(),
    @SerializedName("library_counts")
    val libraryCounts: Map<String, Int> = emptyMap()
)

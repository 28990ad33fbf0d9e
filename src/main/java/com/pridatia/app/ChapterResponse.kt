/*
 * Holds one chapter parsed from JSON by Gson, with snake_case keys mapped to properties through
 * @SerializedName.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Only index lacks a default, so building one in code needs just an index, and content can stay
 * null.
 */
data class ChapterResponse(
    val index: Int,
    val title: String = "",
    @SerializedName("chapter_id") val chapterId: Int = 0,
    @SerializedName("chapter_slug") val chapterSlug: String = "",
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("can_download") val canDownload: Boolean = false,
    @SerializedName("unlock_cost") val unlockCost: Int = 0,
    @SerializedName("is_unlockable") val isUnlockable: Boolean = false,
    @SerializedName("chapter_type") val chapterType: String = "",
    val security: SecurityInfo = SecurityInfo(),
    val content: ChapterContent? = null
)

package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * One manga as the server lists it; only id is required, so a bare MangaItem(id) stands for a
 * manga not loaded yet.
 */
data class MangaItem(
    val id: Int,
    val title: String = "",
    val cover: String = "",
    val description: String = "",
    val link: String = "",
    val status: String = "",
    val origin: String = "",
    @SerializedName("chapter_type") val chapterType: String = "",
    val nsfw: Boolean = false,
    val views: Int = 0,
    val genres: List<GenreItem> = emptyList(),
    @SerializedName("latest_update") val latestUpdate: String = "",
    @SerializedName("latest_update_ts") val latestUpdateTs: Long = 0L,
    @SerializedName("latest_chapter_title") val latestChapterTitle: String = "",
    @SerializedName("has_locked_chapters") val hasLockedChapters: Boolean = false
)

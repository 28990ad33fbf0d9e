/*
 * Gson-mapped history entry: a manga, an optional chapter, and its seen_at value.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class HistoryItemResponse(
    val manga: MangaItem,
    val chapter: ChapterItem? = null,
    @SerializedName("seen_at")
    val seenAt: Long = 0
)

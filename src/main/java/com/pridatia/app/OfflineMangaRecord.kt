/*
 * Groups a saved manga's metadata, cover path and genres with its saved OfflineChapterRecord list.
 */
package com.pridatia.app

data class OfflineMangaRecord(
    val mangaId: Int = 0,
    val title: String = "",
    val coverPath: String = "",
    val chapterType: String = "",
    val genres: List<String> = emptyList(),
    val chapters: List<OfflineChapterRecord> = emptyList()
)

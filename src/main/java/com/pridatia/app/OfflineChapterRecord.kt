/*
 * Holds one saved chapter with identity, position, save time, and content as pages, text, HTML or
 * images.
 */
package com.pridatia.app

data class OfflineChapterRecord(
    val chapterId: Int = 0,
    val index: Int = 0,
    val title: String = "",
    val chapterSlug: String = "",
    val contentType: String = "",
    val savedAt: Long = 0L,
    val pages: List<String> = emptyList(),
    val text: String = "",
    val html: String = "",
    val images: List<String> = emptyList()
)

/*
 * Bookmark entry that pairs a manga with an optional chapter and a link.
 */
package com.pridatia.app

data class BookmarkItemResponse(
    val manga: MangaItem,
    val chapter: ChapterItem? = null,
    val link: String = "",
)

/*
 * Holds one page of chapter items with its pagination, and defaults to an empty list.
 */
package com.pridatia.app

data class ChaptersResponse(
    val items: List<ChapterItem> = emptyList(),
    val pagination: Pagination = Pagination()
)

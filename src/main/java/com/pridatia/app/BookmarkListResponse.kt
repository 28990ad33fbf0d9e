/*
 * Holds one page of bookmarked items, their total count and paging data.
 */
package com.pridatia.app

data class BookmarkListResponse(
    val items: List<BookmarkItemResponse> = emptyList(),
    val total: Int = 0,
    val pagination: Pagination = Pagination()
)

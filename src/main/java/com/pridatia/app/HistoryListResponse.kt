/*
 * One page of history entries with a total count and pagination details.
 */
package com.pridatia.app

data class HistoryListResponse(
    val items: List<HistoryItemResponse> = emptyList(),
    val total: Int = 0,
    val pagination: Pagination = Pagination()
)

/*
 * Wraps one batch of reader comments with a total count and pagination; a field absent from the
 * source keeps its default.
 */
package com.pridatia.app

data class ReaderCommentsResponse(
    val items: List<ReaderCommentItem> = emptyList(),
    val total: Int = 0,
    val pagination: Pagination = Pagination()
)

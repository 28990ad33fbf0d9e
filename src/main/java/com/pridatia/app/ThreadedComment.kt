package com.pridatia.app

/**
 * Replies sit in a flat list under one comment, so nesting stays one level deep.
 */
data class ThreadedComment(
    val comment: ReaderCommentItem,
    val replies: List<ReaderCommentItem> = emptyList()
)

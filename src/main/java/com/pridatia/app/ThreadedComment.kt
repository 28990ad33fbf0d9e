package com.pridatia.app

/**
 * Replies sit in a flat list under one comment, so nesting stays one level deep.
 */
data class ThreadedComment(
    val comment: ReaderCommentItem,
    val replies: List<ReaderCommentItem> = emptyList()
)

/**
 * Groups one page of comments into threads: replies go under their parent, in page order. A reply
 * whose parent is not on the page stands as its own thread.
 */
fun buildThreadedComments(items: List<ReaderCommentItem>): List<ThreadedComment> {
    val ids = items.map { it.id }.toSet()
    val replies = items.filter { it.parentId != 0 && it.parentId in ids }.groupBy { it.parentId }
    return items.filter { it.parentId == 0 || it.parentId !in ids }
        .map { ThreadedComment(it, replies[it.id].orEmpty()) }
}

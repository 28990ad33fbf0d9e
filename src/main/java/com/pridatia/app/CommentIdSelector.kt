package com.pridatia.app

/** Key selector for threaded comment list items. */
internal object CommentIdSelector : (ThreadedComment) -> Any {
    /**
     * Uses the inner comment's id so items keep identity across reloads; ids must be unique in the
     * list.
     */
    override fun invoke(comment: ThreadedComment): Any = comment.comment.id
}

/*
 * Returns a threaded comment's inner comment id as its key, so entries sharing an id share a key.
 */
package com.pridatia.app

internal object ReaderCommentsDialogKeySelector : (ThreadedComment) -> Any {
    override fun invoke(it: ThreadedComment): Any = it.comment.id
}

/*
 * Confirms a delete. It clears the pending-delete state first, then passes the captured target
 * comment to the delete callback.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ConfirmDeleteCommentAction(
    private val onDeleteComment: (ReaderCommentItem) -> Unit,
    private val target: ReaderCommentItem,
    private val pendingDeleteComment: MutableState<ReaderCommentItem?>,
) : () -> Unit {
    override fun invoke() {
        setPendingDeleteComment(pendingDeleteComment, null)
        onDeleteComment(target)
    }
}

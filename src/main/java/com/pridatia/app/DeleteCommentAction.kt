/*
 * A callback that marks the given comment as pending deletion in shared state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class DeleteCommentAction(
    private val reply: ReaderCommentItem,
    private val pendingDeleteComment: MutableState<ReaderCommentItem?>,
) : () -> Unit {
    override fun invoke() {
        setPendingDeleteComment(pendingDeleteComment, reply)
    }
}

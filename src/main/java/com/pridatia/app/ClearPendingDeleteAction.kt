/*
 * Clears the pending-delete comment state by setting it to null when invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearPendingDeleteAction(
    private val pendingDeleteComment: MutableState<ReaderCommentItem?>,
) : () -> Unit {
    override fun invoke() {
        setPendingDeleteComment(pendingDeleteComment, null)
    }
}

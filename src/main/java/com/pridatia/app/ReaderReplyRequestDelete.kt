/*
 * Records the captured reply as the pending delete in shared state; this call deletes nothing
 * itself.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderReplyRequestDelete(
    private val reply: ReaderCommentItem,
    private val pendingDeleteComment: MutableState<ReaderCommentItem?>
) : () -> Unit {
    public override fun invoke() {
        pendingDeleteComment.value = reply
    }
}

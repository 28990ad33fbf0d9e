/*
 * Sets the reply target to this reply's id, or clears it when this reply is already the target.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderReplyToggle(
    private val reply: ReaderCommentItem,
    private val replyTargetId: MutableState<Int?>,
    private val replyDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        replyTargetId.value = if (replyTargetId.value == reply.id) null else reply.id
        // Each toggle resets the draft and leaves edit mode; e.g. target 5, tapped on reply 5,
        // gives null and "".
        replyDraft.value = ""
        editingCommentId.value = null
    }
}

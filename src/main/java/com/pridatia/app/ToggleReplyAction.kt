package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Handler for a comment's reply button.
 */
internal class ToggleReplyAction(
    private val reply: ReaderCommentItem,
    private val replyToId: MutableState<Int?>,
    private val replyDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        // Replying to the comment that is already the target closes the reply box.
        setReplyToId(replyToId, if (readReplyToId(replyToId) == reply.id) null else reply.id)
        // Any draft typed for another comment is dropped, and edit mode is closed so only one
        // editor is open.
        setReplyDraft(replyDraft, "")
        setEditingCommentId(editingCommentId, null)
    }
}

/*
 * A callback that switches one comment into edit mode and seeds the draft with its text, HTML tags
 * removed.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class EditCommentAction(
    private val reply: ReaderCommentItem,
    private val editingCommentId: MutableState<Int?>,
    private val editDraft: MutableState<String>,
    private val replyToId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setEditingCommentId(editingCommentId, reply.id)
        setEditDraft(editDraft, stripHtmlTags(reply.content))
        // Clearing the reply target stops reply and edit modes from being open together.
        setReplyToId(replyToId, null)
    }
}

/*
 * Puts the captured reply into edit mode: its id becomes the editing id, and the draft is seeded
 * from stripHtmlTags applied to its content.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderReplyStartEdit(
    private val reply: ReaderCommentItem,
    private val editingCommentId: MutableState<Int?>,
    private val editDraft: MutableState<String>,
    private val replyTargetId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        editingCommentId.value = reply.id
        editDraft.value = stripHtmlTags(reply.content)
        // With the reply target cleared, no reply box stays targeted while this reply is edited.
        replyTargetId.value = null
    }
}

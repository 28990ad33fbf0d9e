/*
 * Sends the trimmed edit draft for the reply to the edit callback, then leaves edit mode.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderReplySubmitEdit(
    private val onSubmitEdit: (ReaderCommentItem, String) -> Unit,
    private val reply: ReaderCommentItem,
    private val editDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        val content: String = editDraft.value.trim()
        // A whitespace-only draft returns early, so the callback is skipped and edit mode stays
        // open.
        if (content.isBlank()) return
        onSubmitEdit(reply, content)
        editingCommentId.value = null
    }
}

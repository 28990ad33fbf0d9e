/*
 * Sends the trimmed edit draft for the parent comment to the edit callback, then leaves edit mode.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentSubmitEdit(
    private val onSubmitEdit: (ReaderCommentItem, String) -> Unit,
    private val parent: ReaderCommentItem,
    private val editDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        val content: String = editDraft.value.trim()
        // A whitespace-only draft returns early, e.g. "  " trims to "", so the callback is skipped
        // and edit mode stays open.
        if (content.isBlank()) return
        onSubmitEdit(parent, content)
        editingCommentId.value = null
    }
}

/*
 * Puts the captured parent comment into edit mode: its id becomes the editing id, and the edit
 * draft is seeded from stripHtmlTags applied to its content.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentStartEdit(
    private val parent: ReaderCommentItem,
    private val editingCommentId: MutableState<Int?>,
    private val editDraft: MutableState<String>,
    private val replyTargetId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        editingCommentId.value = parent.id
        editDraft.value = stripHtmlTags(parent.content)
        // With the reply target cleared, no comment stays targeted for a reply while this one is
        // edited.
        replyTargetId.value = null
    }
}

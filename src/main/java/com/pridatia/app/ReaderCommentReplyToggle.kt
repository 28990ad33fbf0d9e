package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentReplyToggle(
    private val parent: ReaderCommentItem,
    private val replyTargetId: MutableState<Int?>,
    private val replyDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        // Tapping reply on the comment that is already targeted closes the reply box
        replyTargetId.value = if (replyTargetId.value == parent.id) null else parent.id
        // Any previous draft is discarded whether the box opens or closes, so a new target never
        // inherits old text.
        replyDraft.value = ""
        // Replying and editing are exclusive; opening a reply always ends an edit in progress.
        editingCommentId.value = null
    }
}

/*
 * Sends the trimmed reply draft for the parent comment to the reply callback, then clears the
 * draft and the reply target.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentSubmitReply(
    private val onSubmitReply: (ReaderCommentItem, String) -> Unit,
    private val parent: ReaderCommentItem,
    private val replyDraft: MutableState<String>,
    private val replyTargetId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        val content: String = replyDraft.value.trim()
        // A blank draft returns here, so the callback is skipped and both draft and target are
        // left unchanged.
        if (content.isBlank()) return
        onSubmitReply(parent, content)
        replyDraft.value = ""
        replyTargetId.value = null
    }
}

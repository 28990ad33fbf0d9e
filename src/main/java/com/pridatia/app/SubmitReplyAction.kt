/*
 * Sends the trimmed reply draft for a comment, then empties the draft and clears the reply target.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class SubmitReplyAction(
    private val onSubmitReply: (ReaderCommentItem, String) -> Unit,
    private val reply: ReaderCommentItem,
    private val replyDraft: MutableState<String>,
    private val replyTargetId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        val body = readReplyDraft(replyDraft).trim()
        when {
            // A blank draft is ignored and left as it is, so nothing is sent or cleared.
            body.isBlank() -> Unit
            else -> {
                onSubmitReply(reply, body)
                writeReplyDraft(replyDraft, "")
                setReplyTargetId(replyTargetId, null)
            }
        }
    }
}

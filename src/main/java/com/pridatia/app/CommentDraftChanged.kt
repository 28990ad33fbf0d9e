/*
 * Text-change callback that stores each new draft and clears any non-blank error, so editing the
 * comment dismisses the last failure message.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class CommentDraftChanged(
    private val commentDraft: MutableState<String>,
    private val commentError: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        setCommentDraft(commentDraft, value)
        if (getCommentError(commentError).isNotBlank()) {
            setCommentError(commentError, "")
        }
    }
}

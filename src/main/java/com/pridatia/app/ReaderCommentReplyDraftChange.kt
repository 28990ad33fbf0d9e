/*
 * Writes each new text value into the shared reply draft state, replacing the old value whole.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentReplyDraftChange(
    private val replyDraft: MutableState<String>
) : (String) -> Unit {
    public override fun invoke(it: String) {
        replyDraft.value = it
    }
}

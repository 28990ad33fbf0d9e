/*
 * A text-change callback that forwards each new string unchanged to setMangaReplyDraft.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentReplyDraftUpdate(
    private val replyDraftDelegate: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setMangaReplyDraft(replyDraftDelegate, it)
    }
}

/*
 * Opens or closes the reply box for one comment, and each time resets the reply draft and closes
 * any edit.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentReplyToggle(
    private val item: ReaderCommentItem,
    private val replyToIdDelegate: MutableState<Int?>,
    private val replyDraftDelegate: MutableState<String>,
    private val editingCommentIdDelegate: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        // If the target is null or another id, this comment becomes the target. If it is already
        // this id, null closes the box.
        setMangaReplyToId(replyToIdDelegate, if (getMangaReplyToId(replyToIdDelegate) != item.id) item.id else null)
        setMangaReplyDraft(replyDraftDelegate, "")
        setMangaEditingCommentId(editingCommentIdDelegate, null)
    }
}

/*
 * Starts editing one comment: it records the comment's id, fills the edit draft from its content
 * and clears any reply target.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentEditStart(
    private val item: ReaderCommentItem,
    private val editingCommentIdDelegate: MutableState<Int?>,
    private val editDraftDelegate: MutableState<String>,
    private val replyToIdDelegate: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setMangaEditingCommentId(editingCommentIdDelegate, item.id)
        // The draft gets the content after stripHtmlTags, not the raw stored text.
        setMangaEditDraft(editDraftDelegate, stripHtmlTags(item.content))
        // Passing null leaves no reply target set while the edit is open.
        setMangaReplyToId(replyToIdDelegate, null)
    }
}

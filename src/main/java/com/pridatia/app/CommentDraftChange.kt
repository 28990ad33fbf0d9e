/*
 * Acts as the text-change callback for a manga comment draft, storing each new value in the draft
 * state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class CommentDraftChange(
    private val mangaCommentDraftState: MutableState<String>,
    private val mangaCommentErrorState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeMangaCommentDraft(mangaCommentDraftState, value)
        // Clears only a non-blank error, so typing dismisses it.
        if (readMangaCommentError(mangaCommentErrorState).isNotBlank()) {
            writeMangaCommentError(mangaCommentErrorState, "")
        }
    }
}

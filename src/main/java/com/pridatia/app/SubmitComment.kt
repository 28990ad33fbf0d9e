package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Posts a comment, then replaces the shown comments with the fresh first page. The submitting
 * flag is set here, not by the caller, and is cleared whatever the result.
 */
internal suspend fun submitComment(
    onAuthRequired: () -> Unit,
    submitting: MutableState<Boolean>,
    error: MutableState<String>,
    mangaId: Int,
    message: String,
    commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    commentsPage: MutableIntState,
    commentsLoaded: MutableState<Boolean>,
    commentDraft: MutableState<String>,
) {
    submitting.value = true
    error.value = ""
    // The server answers with the refreshed first page, so after posting the list restarts there.
    when (val result = runApiCall { CreateMangaComment(mangaId, message).invoke() }) {
        is LoadState.Success -> {
            commentsState.value = result
            commentsPage.intValue = result.data.pagination.page
            commentsLoaded.value = true
            // The draft is cleared only on success; on error it stays for retry.
            commentDraft.value = ""
        }
        is LoadState.AuthRequired -> onAuthRequired()
        is LoadState.Error -> error.value = result.message
        is LoadState.Loading -> Unit
    }
    submitting.value = false
}

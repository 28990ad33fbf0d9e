package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Posts a comment, then replaces the shown comments with a fresh first page of 10. The submitting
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
    when (val result = runApiCall {
        // Fetched first only for currentUserId, which the submit call needs as a string.
        val current = PridaTiaRepository.comments(mangaId, 1, 10)
        PridaTiaRepository.submitComment(
            mangaId,
            PridaTiaAuthStore.getToken().orEmpty(),
            current.currentUserId.toString(),
            PridaTiaAuthStore.getUsername().orEmpty(),
            message,
        )
        // Reloads page 1, so after posting the list always restarts at the first page.
        PridaTiaRepository.comments(mangaId, 1, 10)
    }) {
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

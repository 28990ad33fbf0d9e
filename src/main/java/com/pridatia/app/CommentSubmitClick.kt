/*
 * Click handler that posts the trimmed draft as a comment for mangaId by launching submitComment
 * in the given scope. It passes along every shared state that the call updates.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentSubmitClick(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val submitting: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val error: MutableState<String>,
    private val mangaId: Int,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val commentsLoaded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only the trimmed text is sent, so a draft of "  hola \n" is posted as "hola".
        val message = draft.value.trim()
        // Does nothing for a whitespace-only draft or while submitting is true.
        if (message.isNotBlank() && !submitting.value) {
            // submitComment sets and clears submitting itself, so no flag is changed here before
            // launching.
            scope.launch {
                submitComment(
                    onAuthRequired,
                    submitting,
                    error,
                    mangaId,
                    message,
                    commentsState,
                    commentsPage,
                    commentsLoaded,
                    draft,
                )
            }
        }
    }
}

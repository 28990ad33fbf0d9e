/*
 * Builds and runs a reply request through ReplyCommentApiCall. The resulting LoadState is routed
 * into the same kind of shared Compose state as the edit action: the comments list, the page,
 * panel visibility and error text.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callable that sends a reply to an existing comment and folds the result into the shared
 * comments state; passed wherever a (comment, text) handler is expected.
 */
internal class CommentSubmitAction(
    private val scope: CoroutineScope,
    private val commentSubmitting: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val commentError: MutableState<String>,
    private val mangaId: Int,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val commentsVisible: MutableState<Boolean>,
) : (ReaderCommentItem, String) -> Unit {
    override fun invoke(targetComment: ReaderCommentItem, message: String) {
        // Ignored when the text is blank or another submit is still running.
        if (message.isBlank() || commentSubmitting.value) return
        scope.launch {
            commentSubmitting.value = true
            commentError.value = ""
            // Chapter index and slug are passed as state holders rather than as their values.
            val state = runApiCall { ReplyCommentApiCall(mangaId, message, targetComment, currentCapIndex, currentChapterSlug)() }
            when (state) {
                is LoadState.Success -> {
                    commentsState.value = state
                    // The page comes from the returned pagination, so the view follows whatever
                    // page the server answered with.
                    commentsPage.intValue = state.data.pagination.page
                }
                is LoadState.AuthRequired -> {
                    // An auth failure hides the comment panel and defers to the caller's handler.
                    commentsVisible.value = false
                    onAuthRequired()
                }
                is LoadState.Error -> {
                    commentError.value = state.message
                }
                is LoadState.Loading -> Unit
            }
            // Reset after every branch, including Loading, so the next submit is accepted.
            commentSubmitting.value = false
        }
    }
}

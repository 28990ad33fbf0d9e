/*
 * Edits a reader comment in a coroutine and folds the response into Compose state shared with the
 * comments screen. The instance is invoked with the target comment and new text, commentSubmitting
 * guards the request, and the returned LoadState decides whether the list, the auth flow or the
 * error text is updated.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentEditAction(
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
        // Blank text or a request already in flight makes the call a no-op.
        if (message.isBlank() || commentSubmitting.value) return
        scope.launch {
            commentSubmitting.value = true
            // Clears any error from an earlier attempt before the new request.
            commentError.value = ""
            val state = runApiCall {
                ApiClient.api.updateReaderComment(
                    mangaId = mangaId,
                    commentId = targetComment.id,
                    body = UpdateReaderCommentRequest(
                        content = message,
                        capIndex = currentCapIndex.value,
                        chapterSlug = currentChapterSlug.value,
                    ),
                )
            }
            when (state) {
                is LoadState.Success -> {
                    commentsState.value = state
                    // The response carries a full comment page, so the list and its page index are
                    // replaced rather than patched.
                    commentsPage.intValue = state.data.pagination.page
                }
                is LoadState.AuthRequired -> {
                    // Comments are hidden before the caller's auth handler runs.
                    commentsVisible.value = false
                    onAuthRequired()
                }
                is LoadState.Error -> {
                    commentError.value = state.message
                }
                is LoadState.Loading -> Unit
            }
            commentSubmitting.value = false
        }
    }
}

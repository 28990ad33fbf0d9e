/*
 * Posts a new top-level comment for the current chapter and applies the outcome to shared state:
 * the returned comments page replaces the list, an auth failure closes the panel and requests
 * login, and an error becomes visible text.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitCommentAction(
    private val scope: CoroutineScope,
    private val commentDraft: MutableState<String>,
    private val commentSubmitting: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val commentError: MutableState<String>,
    private val mangaId: Int,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val commentsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val message = getCommentDraft(commentDraft).trim()
        // Whitespace-only drafts are ignored, and the submitting flag stops a second post while
        // one is in flight.
        if (message.isNotBlank() && !getCommentSubmitting(commentSubmitting)) {
            scope.launch {
                setCommentSubmitting(commentSubmitting, true)
                setCommentError(commentError, "")
                // runApiCall yields a LoadState, and each case is handled below.
                when (val result = runApiCall {
                    ApiClient.api.createReaderComment(
                        mangaId = mangaId,
                        body = CreateReaderCommentRequest(content = message, capIndex = getCurrentCapIndex(currentCapIndex), chapterSlug = getCurrentChapterSlug(currentChapterSlug)),
                    )
                }) {
                    is LoadState.Success -> {
                        setCommentsState(commentsState, result)
                        // The page comes from the response, so the list follows whichever page the
                        // server returned with the new comment.
                        setCommentsPage(commentsPage, result.data.pagination.page)
                        setCommentDraft(commentDraft, "")
                    }
                    is LoadState.AuthRequired -> {
                        setCommentsVisible(commentsVisible, false)
                        onAuthRequired()
                    }
                    is LoadState.Error -> setCommentError(commentError, result.message)
                    else -> {}
                }
                // Reset runs after every handled branch, so another submission is possible
                // afterwards.
                setCommentSubmitting(commentSubmitting, false)
            }
        }
    }
}

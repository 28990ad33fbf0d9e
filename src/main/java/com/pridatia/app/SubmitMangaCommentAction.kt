/*
 * A callback that posts a trimmed reply under a parent comment and, on success, shows the comments
 * returned by the server. The submitting flag stops new posts while one is running, and it is
 * cleared after every outcome. On success, the page, loaded flag, draft and reply target are
 * reset, so the list shows the returned page and the reply box closes.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitMangaCommentAction(
    private val scope: CoroutineScope,
    private val replyDraft: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val parent: ReaderCommentItem,
    private val onAuthRequired: () -> Unit,
    private val commentError: MutableState<String>,
    private val mangaId: Int,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val commentsLoaded: MutableState<Boolean>,
    private val replyToId: MutableState<Int?>,
    private val expandedThreadIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        val payload = readReplyDraft(replyDraft).trim()
        // Blank drafts are ignored, and so is any tap while a post is running. A draft of only
        // spaces trims to empty.
        if (payload.isBlank() || isCommentSubmitting(isSubmitting)) return
        scope.launch {
            setCommentSubmitting(isSubmitting, true)
            // Clears any earlier error, so only this attempt's failure shows.
            setCommentError(commentError, "")
            when (val state = runApiCall(CreateReaderCommentCall(mangaId, payload, parent))) {
                is LoadState.Success -> {
                    setCommentsState(commentsState, state)
                    // The page comes from the response, not the local counter, so it matches the
                    // data the server returned.
                    setCommentsPage(commentsPage, state.data.pagination.page)
                    setCommentsLoaded(commentsLoaded, true)
                    setReplyDraft(replyDraft, "")
                    setReplyToId(replyToId, null)
                    // Keep the parent's thread open so the new reply is visible.
                    setExpandedThreadIds(expandedThreadIds, readExpandedThreadIds(expandedThreadIds) + parent.id)
                }
                LoadState.AuthRequired -> onAuthRequired()
                is LoadState.Error -> setCommentError(commentError, state.message)
                LoadState.Loading -> Unit
            }
            // Runs after every branch, including auth-required and errors, so the form can be used
            // again.
            setCommentSubmitting(isSubmitting, false)
        }
    }
}

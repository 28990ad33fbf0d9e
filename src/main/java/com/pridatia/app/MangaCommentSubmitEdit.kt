/*
 * Saves an edited comment. The callback trims the draft and refuses blank text or a second submit
 * while one is running, then sends the update in a coroutine. On success the returned comments
 * replace the shown list, the page is synced and editing closes. Auth loss and errors go to their
 * own handlers, and the submitting flag brackets the call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MangaCommentSubmitEdit(
    private val scope: CoroutineScope,
    private val editDraftDelegate: MutableState<String>,
    private val commentSubmittingDelegate: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val commentErrorDelegate: MutableState<String>,
    private val mangaId: Int,
    private val item: ReaderCommentItem,
    private val commentsStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPageDelegate: MutableIntState,
    private val editingCommentIdDelegate: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        val content = getMangaEditDraft(editDraftDelegate).trim()
        // A draft that is blank after trimming, such as "   ", or a submit already in flight makes
        // the tap do nothing.
        if (content.isBlank() || getMangaCommentSubmitting(commentSubmittingDelegate)) return
        scope.launch {
            setMangaCommentSubmitting(commentSubmittingDelegate, true)
            // Clears the error from an earlier attempt before the new request.
            setMangaCommentError(commentErrorDelegate, "")
            when (val result = runApiCall {
                ApiClient.api.updateReaderComment(
                    mangaId,
                    item.id,
                    UpdateReaderCommentRequest(
                        content = content,
                        order = "DESC",
                    ),
                )
            }) {
                is LoadState.Success -> {
                    setMangaCommentsState(commentsStateDelegate, result)
                    // The page comes from the response's pagination, so the shown page follows
                    // what the server returned.
                    setMangaCommentsPage(commentsPageDelegate, result.data.pagination.page)
                    // Editing closes only on success. On auth loss or error the edit box and draft
                    // stay open.
                    setMangaEditingCommentId(editingCommentIdDelegate, null)
                }

                is LoadState.AuthRequired -> onAuthRequired()
                is LoadState.Error -> setMangaCommentError(commentErrorDelegate, result.message)
                is LoadState.Loading -> Unit
            }
            // Runs after every branch of the when, including Loading, so the button is re-enabled
            // after success and after failure.
            setMangaCommentSubmitting(commentSubmittingDelegate, false)
        }
    }
}

/*
 * Runs deleteReaderCommentCall for the target comment and current chapter through runApiCall, then
 * maps the result onto shared state. A returned comments page replaces the list, auth failures
 * hide the comments and call onAuthRequired, and errors fill commentError.
 */
package com.pridatia.app

internal class CommentSubmitJob(
    private val onAuthRequired: () -> Unit,
    private val commentSubmitting: androidx.compose.runtime.MutableState<Boolean>,
    private val commentError: androidx.compose.runtime.MutableState<String>,
    private val mangaId: Int,
    private val targetComment: ReaderCommentItem,
    private val currentCapIndex: androidx.compose.runtime.MutableState<Int?>,
    private val currentChapterSlug: androidx.compose.runtime.MutableState<String?>,
    private val commentsState: androidx.compose.runtime.MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: androidx.compose.runtime.MutableIntState,
    private val commentsVisible: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun run() {
        // Marks the job busy and clears any earlier error message before the request.
        commentSubmitting.value = true
        commentError.value = ""
        when (val res = runApiCall {
            deleteReaderCommentCall(
                mangaId,
                targetComment,
                currentCapIndex,
                currentChapterSlug,
            )
        }) {
            is LoadState.Success -> {
                commentsState.value = res
                // Keeps the page counter in step with the page the response says it holds.
                commentsPage.intValue = res.data.pagination.page
            }
            is LoadState.AuthRequired -> {
                commentsVisible.value = false
                onAuthRequired()
            }
            is LoadState.Error -> commentError.value = res.message
            is LoadState.Loading -> Unit
        }
        // Reached after every branch, including Loading, so the handler accepts the next tap.
        commentSubmitting.value = false
    }
}

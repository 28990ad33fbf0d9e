/*
 * Starts a CommentSubmitJob for a comment unless one is already marked as running. It passes along
 * the manga id, the current chapter index and slug, and each piece of shared comment state the job
 * reads or updates.
 */
package com.pridatia.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentSubmitHandler(
    private val scope: CoroutineScope,
    private val commentSubmitting: androidx.compose.runtime.MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val commentError: androidx.compose.runtime.MutableState<String>,
    private val mangaId: Int,
    private val currentCapIndex: androidx.compose.runtime.MutableState<Int?>,
    private val currentChapterSlug: androidx.compose.runtime.MutableState<String?>,
    private val commentsState: androidx.compose.runtime.MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: androidx.compose.runtime.MutableIntState,
    private val commentsVisible: androidx.compose.runtime.MutableState<Boolean>,
) : (ReaderCommentItem) -> Unit {
    override fun invoke(targetComment: ReaderCommentItem) {
        // commentSubmitting is set to true only inside the launched job and cleared when it
        // finishes, so this check skips taps that arrive between those two points.
        if (commentSubmitting.value) return
        scope.launch {
            CommentSubmitJob(
                onAuthRequired = onAuthRequired,
                commentSubmitting = commentSubmitting,
                commentError = commentError,
                mangaId = mangaId,
                targetComment = targetComment,
                currentCapIndex = currentCapIndex,
                currentChapterSlug = currentChapterSlug,
                commentsState = commentsState,
                commentsPage = commentsPage,
                commentsVisible = commentsVisible,
            ).run()
        }
    }
}

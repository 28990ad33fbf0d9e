/*
 * Each invocation launches a new CommentLikeJob in the given scope, handing it the tapped comment
 * plus the shared comments and visibility states to update.
 */
package com.pridatia.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentLikeHandler(
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val commentsState: androidx.compose.runtime.MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsVisible: androidx.compose.runtime.MutableState<Boolean>,
) : (ReaderCommentItem) -> Unit {
    override fun invoke(targetComment: ReaderCommentItem) {
        // invoke returns before the request runs; taps are not deduplicated, so several jobs can
        // overlap.
        scope.launch {
            CommentLikeJob(
                onAuthRequired = onAuthRequired,
                mangaId = mangaId,
                targetComment = targetComment,
                commentsState = commentsState,
                commentsVisible = commentsVisible,
            ).run()
        }
    }
}

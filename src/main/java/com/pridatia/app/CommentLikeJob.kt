/*
 * Toggles a like on one comment through runApiCall and merges the server's answer into the loaded
 * comments list. An auth-required result hides the comments and calls onAuthRequired, and other
 * results change nothing.
 */
package com.pridatia.app

internal class CommentLikeJob(
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val targetComment: ReaderCommentItem,
    private val commentsState: androidx.compose.runtime.MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsVisible: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun run() {
        when (val res = runApiCall(ToggleCommentLikeCall(mangaId, targetComment))) {
            is LoadState.Success -> {
                val liked = res.data.liked
                val likeCount = res.data.likeCount
                // If the comments are not in a Success state, the returned like state is
                // discarded.
                val current = commentsState.value as? LoadState.Success ?: return
                commentsState.value = LoadState.Success(
                    current.data.copy(
                        items = current.data.items.map {
                            // Only the item with the matching id gets the server's liked and
                            // likeCount; other items are kept as they are.
                            if (it.id == targetComment.id) it.copy(liked = liked, likeCount = likeCount) else it
                        }
                    )
                )
            }
            is LoadState.AuthRequired -> {
                commentsVisible.value = false
                onAuthRequired()
            }
            else -> Unit
        }
    }
}

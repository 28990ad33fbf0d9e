/*
 * Wraps the like toggle as a suspend function value for runApiCall, sending only the comment's id.
 */
package com.pridatia.app

internal class ToggleCommentLikeCall(
    private val mangaId: Int,
    private val targetComment: ReaderCommentItem,
) : suspend () -> CommentLikeResponse {
    override suspend fun invoke(): CommentLikeResponse =
                ApiClient.api.toggleCommentLike(mangaId, targetComment.id)
}

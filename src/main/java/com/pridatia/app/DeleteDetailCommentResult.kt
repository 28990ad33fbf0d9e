/*
 * Deletes one reader comment of a manga through the API and returns the comment response,
 * requesting descending order.
 */
package com.pridatia.app

internal suspend fun deleteDetailCommentResult(mangaId: Int, comment: ReaderCommentItem): ReaderCommentsResponse {
    return ApiClient.api.deleteReaderComment(
        mangaId = mangaId,
        commentId = comment.id,
        body = DeleteReaderCommentRequest(order = "DESC")
    )
}

/*
 * Posts a new comment for a manga through the shared API client and returns the response to that
 * call.
 */
package com.pridatia.app

internal class CreateMangaComment(
    private val mangaId: Int,
    private val message: String
) {
    suspend fun invoke(): ReaderCommentsResponse {
        return ApiClient.api.createReaderComment(
            mangaId,
            CreateReaderCommentRequest(content = message, order = "DESC")
        )
    }
}

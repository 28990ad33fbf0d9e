/*
 * Wraps a reply request as a suspend function object: invoking it posts the message to the manga's
 * comments with this item's id as the parent.
 */
package com.pridatia.app

internal class CreateReaderCommentCall(
    private val mangaId: Int,
    private val message: String,
    private val item: ReaderCommentItem,
) : suspend () -> ReaderCommentsResponse {
    override suspend fun invoke(): ReaderCommentsResponse {
        // The response is returned unchanged, and the request always asks for "DESC" order.
        return ApiClient.api.createReaderComment(
            mangaId,
            CreateReaderCommentRequest(
                content = message,
                parentId = item.id,
                order = "DESC",
            ),
        )
    }
}

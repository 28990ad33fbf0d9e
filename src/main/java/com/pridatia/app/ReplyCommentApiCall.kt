/*
 * Suspending call that posts a reply: the message becomes the content, the target comment's id the
 * parentId, and the chapter index and slug are read when invoked, not when constructed.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReplyCommentApiCall(
    private val mangaId: Int,
    private val message: String,
    private val targetComment: ReaderCommentItem,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
) {
    suspend operator fun invoke(): ReaderCommentsResponse {
        return ApiClient.api.createReaderComment(
            mangaId = mangaId,
            body = CreateReaderCommentRequest(content = message, parentId = targetComment.id, capIndex = getCurrentCapIndex(currentCapIndex), chapterSlug = getCurrentChapterSlug(currentChapterSlug)),
        )
    }
}

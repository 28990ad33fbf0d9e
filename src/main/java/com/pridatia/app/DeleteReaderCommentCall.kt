/*
 * Deletes a reader comment by id, sending the current chapter index and slug, and returns the
 * server's updated comment list.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * The state holders are read once, when the request body is built.
 */
suspend fun deleteReaderCommentCall(
    mangaId: Int,
    targetComment: ReaderCommentItem,
    currentCapIndex: MutableState<Int?>,
    currentChapterSlug: MutableState<String?>
): ReaderCommentsResponse =
    ApiClient.api.deleteReaderComment(
        mangaId = mangaId,
        commentId = targetComment.id,
        body = DeleteReaderCommentRequest(
            capIndex = currentCapIndex.value,
            chapterSlug = currentChapterSlug.value,
        ),
    )

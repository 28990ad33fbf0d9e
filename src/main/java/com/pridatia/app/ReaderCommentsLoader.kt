/*
 * Requests reader comments for a manga and target page with the fixed argument "DESC", passing the
 * chapter index and slug read when called.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal suspend fun loadReaderComments(
    mangaId: Int,
    targetPage: Int,
    currentCapIndex: MutableState<Int?>,
    currentChapterSlug: MutableState<String?>
): ReaderCommentsResponse {
    return ApiClient.api.getReaderComments(
        mangaId,
        targetPage,
        "DESC",
        currentCapIndex.value,
        currentChapterSlug.value
    )
}

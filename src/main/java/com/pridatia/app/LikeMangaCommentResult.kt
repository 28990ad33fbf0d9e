/*
 * Toggles the like on one comment of a manga through the API.
 */
package com.pridatia.app

internal suspend fun likeMangaCommentResult(mangaId: Int, commentId: Int) =
    ApiClient.api.toggleCommentLike(mangaId, commentId)

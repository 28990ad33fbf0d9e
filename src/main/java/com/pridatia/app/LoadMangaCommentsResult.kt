/*
 * Loads one page of a manga's reader comments, always requesting "DESC" order.
 */
package com.pridatia.app

internal suspend fun loadMangaCommentsResult(mangaId: Int, targetPage: Int) =
    ApiClient.api.getReaderComments(mangaId, targetPage, "DESC")

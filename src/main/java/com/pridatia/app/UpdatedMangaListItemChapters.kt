/*
 * Suspends to request chapters for the item's id, with the fixed arguments 1 and 2.
 */
package com.pridatia.app

internal suspend fun fetchUpdatedMangaChapters(item: MangaItem): ChaptersResponse {
    return ApiClient.api.getMangaChapters(item.id, 1, 2)
}

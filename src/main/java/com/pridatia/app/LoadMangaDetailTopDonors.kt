/*
 * Suspends while the shared API client fetches one manga's top donors.
 */
package com.pridatia.app

internal suspend fun loadMangaDetailTopDonors(mangaId: Int): TopDonorsResponse {
    return ApiClient.api.getMangaTopDonors(mangaId)
}

/*
 * Fetches one manga's top donors from the API and returns the response unchanged.
 */
package com.pridatia.app

internal suspend fun fetchMangaTopDonors(mangaId: Int): TopDonorsResponse {
    return ApiClient.api.getMangaTopDonors(mangaId = mangaId)
}

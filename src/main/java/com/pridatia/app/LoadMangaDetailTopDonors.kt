package com.pridatia.app

/**
 * Suspends on the shared API client; failures propagate to the caller unchanged.
 */
private suspend fun loadMangaDetailTopDonors(mangaId: Int): TopDonorsResponse {
    return ApiClient.api.getMangaTopDonors(mangaId)
}

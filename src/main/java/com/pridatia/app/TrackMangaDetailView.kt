/*
 * Suspends on the API client's trackMangaView call for one manga and returns its response.
 */
package com.pridatia.app

internal suspend fun trackMangaDetailView(mangaId: Int): MangaViewTrackResponse {
    return ApiClient.api.trackMangaView(mangaId)
}

/*
 * Sets a manga's library status by sending the status string in a request.
 */
package com.pridatia.app

internal suspend fun setMangaLibraryStatusResult(mangaId: Int, status: String) =
    ApiClient.api.setLibraryStatus(SetLibraryStatusRequest(mangaId = mangaId, status = status))

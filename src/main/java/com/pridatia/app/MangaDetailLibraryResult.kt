/*
 * Suspends while the shared API client fetches the library and returns it unchanged.
 */
package com.pridatia.app

internal suspend fun mangaDetailLibraryResult(): LibraryResponse {
    return ApiClient.api.getLibrary()
}

package com.pridatia.app

/**
 * Suspend loader that fetches the library; errors from the API call propagate to the caller.
 */
private class LibraryCollectionLoader : suspend () -> LibraryResponse {
    override suspend fun invoke(): LibraryResponse {
        return ApiClient.api.getLibrary()
    }
}

/*
 * Fetches the library collection from ApiClient.api on each call, and any exception reaches the
 * caller.
 */
package com.pridatia.app

internal class LibraryCollectionLoader : suspend () -> LibraryResponse {
    override suspend fun invoke(): LibraryResponse {
        return ApiClient.api.getLibrary()
    }
}

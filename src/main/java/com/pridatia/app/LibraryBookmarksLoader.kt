/*
 * Fetches the bookmark list from ApiClient.api on each call, and any exception reaches the caller.
 */
package com.pridatia.app

internal class LibraryBookmarksLoader : suspend () -> BookmarkListResponse {
    override suspend fun invoke(): BookmarkListResponse {
        return ApiClient.api.getBookmarks()
    }
}

/*
 * Suspend supplier that fetches the bookmark list through ApiClient.api; errors propagate.
 */
package com.pridatia.app

internal class ProfileFetchBookmarks : suspend () -> BookmarkListResponse {
    override suspend operator fun invoke() = ApiClient.api.getBookmarks()
}

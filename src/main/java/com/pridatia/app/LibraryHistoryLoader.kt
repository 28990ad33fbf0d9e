/*
 * Fetches the reading history from ApiClient.api on each call, and any exception reaches the
 * caller.
 */
package com.pridatia.app

internal class LibraryHistoryLoader : suspend () -> HistoryListResponse {
    override suspend fun invoke(): HistoryListResponse {
        return ApiClient.api.getHistory()
    }
}

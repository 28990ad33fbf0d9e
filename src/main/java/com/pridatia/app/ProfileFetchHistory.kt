/*
 * Suspend supplier that fetches the history list through ApiClient.api; errors propagate.
 */
package com.pridatia.app

internal class ProfileFetchHistory : suspend () -> HistoryListResponse {
    override suspend operator fun invoke() = ApiClient.api.getHistory()
}

/*
 * Suspend supplier that fetches the chapter rewards status through ApiClient.api; errors
 * propagate.
 */
package com.pridatia.app

internal class ProfileFetchRewardsStatus : suspend () -> ChapterRewardsStatusResponse {
    override suspend operator fun invoke() = ApiClient.api.getChapterRewardsStatus()
}

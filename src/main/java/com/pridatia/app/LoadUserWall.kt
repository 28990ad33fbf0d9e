/*
 * Fetches a user's wall comments for the page held in Compose state, read each time it is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class LoadUserWall(private val userId: Int, private val wallPage: MutableIntState) : suspend () -> ReaderCommentsResponse {
    override suspend fun invoke(): ReaderCommentsResponse {
        return ApiClient.api.getUserWall(userId, wallPage.intValue)
    }
}

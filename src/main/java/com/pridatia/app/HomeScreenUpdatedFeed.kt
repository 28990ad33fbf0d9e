/*
 * Fetches eight updated-feed items for the page held in the state, reading it once per call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

suspend fun homeScreenUpdatedFeed(
    nsfwEnabled: Boolean,
    updatedFeedPageState: MutableIntState,
) = ApiClient.api.listMangas(
    page = updatedFeedPageState.intValue,
    perPage = 8,
    feed = "updated",
    nsfw = nsfwEnabled,
)

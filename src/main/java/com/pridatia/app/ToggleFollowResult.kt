/*
 * Sends a bookmark toggle for a manga, passing its id as postId along with the mode.
 */
package com.pridatia.app

internal suspend fun toggleFollowResult(mangaId: Int, targetMode: String) =
    ApiClient.api.toggleBookmark(BookmarkToggleRequest(postId = mangaId, mode = targetMode))

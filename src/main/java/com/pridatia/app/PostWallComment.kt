/*
 * Posts the wall draft, trimmed of outer whitespace, as a comment on the given user's wall.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class PostWallComment(private val userId: Int, private val wallDraft: MutableState<String>) : suspend () -> ReaderCommentsResponse {
    override suspend fun invoke(): ReaderCommentsResponse {
        return ApiClient.api.postUserWallComment(userId, WallCommentRequest(wallDraft.value.trim()))
    }
}

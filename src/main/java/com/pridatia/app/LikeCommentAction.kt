/*
 * A callback that sends a like for one comment, by its id, to likeMangaComment, along with the
 * scope, manga id and comments state that call needs.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class LikeCommentAction(
    private val reply: ReaderCommentItem,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
) : () -> Unit {
    override fun invoke() {
        likeMangaComment(
            scope,
            onAuthRequired,
            mangaId,
            commentsState,
            reply.id
        )
    }
}

/*
 * Binds one comment and its manga's comment state into a no-argument callback. Invoking it calls
 * likeMangaComment with the comment's id, the coroutine scope, the auth callback and the comments
 * state delegate.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class MangaCommentLike(
    private val item: ReaderCommentItem,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val commentsStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
) : () -> Unit {
    override fun invoke() {
        likeMangaComment(
            scope = scope,
            onAuthRequired = onAuthRequired,
            mangaId = mangaId,
            commentsStateDelegate = commentsStateDelegate,
            commentId = item.id,
        )
    }
}

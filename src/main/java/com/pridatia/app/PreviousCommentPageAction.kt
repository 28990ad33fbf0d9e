/*
 * A callback that loads the comment page before the current one. It uses the same loader and
 * shared state as the forward-paging action.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreviousCommentPageAction(
    private val commentsPage: MutableIntState,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
    private val commentsLoaded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Pages start at 1, so page 1 does nothing, while page 4 requests page 3.
        if (readCommentsPage(commentsPage) <= 1) return
        loadMangaComments(
            scope,
            onAuthRequired,
            commentsPage,
            commentsState,
            mangaId,
            commentsLoaded,
            readCommentsPage(commentsPage) - 1,
        )
    }
}

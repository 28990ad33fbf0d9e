/*
 * A callback that loads the comment page after the current one. It reads the page number from
 * shared state and stops at the total page count taken from the response it was built with.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class NextCommentPageAction(
    private val data: ReaderCommentsResponse,
    private val commentsPage: MutableIntState,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
    private val commentsLoaded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Does nothing on the last page. With totalPages 3, page 3 loads nothing, while page 2
        // requests page 3.
        if (readCommentsPage(commentsPage) >= data.pagination.totalPages) return
        loadMangaComments(
            scope,
            onAuthRequired,
            commentsPage,
            commentsState,
            mangaId,
            commentsLoaded,
            readCommentsPage(commentsPage) + 1,
        )
    }
}

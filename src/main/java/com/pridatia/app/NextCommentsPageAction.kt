/*
 * Advances the comments list one page by calling loadComments with the current page plus one,
 * passing the same chapter, visibility and auth callback the other comment actions use.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class NextCommentsPageAction(
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val offlineOnly: Boolean,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
    private val commentsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Paging needs a loaded response for its total page count, so nothing happens while
        // loading or after a failure.
        val page = (commentsState.value as? LoadState.Success)?.data ?: return
        // At the last page, e.g. page 3 of 3, it stops here; a totalPages of 0 also stops it.
        if (getCommentsPage(commentsPage) >= page.pagination.totalPages) return
        loadComments(offlineOnly, scope, commentsState, onAuthRequired, commentsPage, mangaId, currentCapIndex, currentChapterSlug, commentsVisible, getCommentsPage(commentsPage) + 1)
    }
}

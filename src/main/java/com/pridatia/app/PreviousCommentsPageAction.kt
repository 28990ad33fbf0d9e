/*
 * Moves the comments list back one page by calling loadComments with the current page minus one,
 * sharing the same state and callbacks as the next-page action.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreviousCommentsPageAction(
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
        // Without a loaded response there is no pagination to check, so the call does nothing.
        val page = (commentsState.value as? LoadState.Success)?.data ?: return
        // Stops on page 1 or when the response reports one page or none, so the requested page
        // never drops below 1.
        if (getCommentsPage(commentsPage) <= 1 || page.pagination.totalPages <= 1) return
        loadComments(offlineOnly, scope, commentsState, onAuthRequired, commentsPage, mangaId, currentCapIndex, currentChapterSlug, commentsVisible, getCommentsPage(commentsPage) - 1)
    }
}

/*
 * Re-fetches the comments page the reader is on by passing the stored page number unchanged to
 * loadComments, with the same chapter, visibility and auth callback the paging actions pass.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ReloadCommentsAction(
    private val commentsPage: MutableIntState,
    private val offlineOnly: Boolean,
    private val scope: CoroutineScope,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
    private val commentsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Unlike paging, there is no Success check, so this runs even when the last load failed or
        // is still pending.
        loadComments(offlineOnly, scope, commentsState, onAuthRequired, commentsPage, mangaId, currentCapIndex, currentChapterSlug, commentsVisible, getCommentsPage(commentsPage))
    }
}

/*
 * Builds three detail tabs: chapters at index 0, stars at 1 and comments at 2. Each tab is marked
 * selected when detailTab holds its index. The first two tabs only write the index. The comments
 * handler can also start the first comment load, so it carries the scope, auth callback, paging
 * and result state, and the manga id.
 */
package com.pridatia.app

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

internal class DetailTabsContent(
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The handlers for tabs 0 and 1 are remembered with detailTab as the key. They are
            // rebuilt only if a different state holder is passed.
            Tab(
                selected = getDetailTab(detailTab) == 0,
                text = ComposableSingletonsMainActivity.chaptersTabTitle,
                onClick = remember(detailTab) { SelectTabZero(detailTab) }
            )
            Tab(
                selected = getDetailTab(detailTab) == 1,
                text = ComposableSingletonsMainActivity.starsTabTitle,
                onClick = remember(detailTab) { SelectTabOne(detailTab) }
            )
            // This handler is not remembered. It is created on every recomposition and captures
            // the current parameters.
            Tab(
                selected = getDetailTab(detailTab) == 2,
                text = ComposableSingletonsMainActivity.commentsTabTitle,
                onClick = SelectCommentsTab(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId)
            )
    }
}

/*
 * Puts the manga detail tab row into a lazy list. The selected index is read from detailTab. The
 * other parameters pass unchanged to DetailTabsContent, which builds the tabs and their click
 * handlers.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class DetailTabRowItem(
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            // The tabs lambda builds a new DetailTabsContent and invokes it at once. A tab click
            // writes detailTab, which makes TabRow recompose with the new index.
            TabRow(
                selectedTabIndex = getDetailTab(detailTab),
                modifier = Modifier.padding(horizontal = 12.dp),
                tabs = { DetailTabsContent(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId)() }
            )
    }
}

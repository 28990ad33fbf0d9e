package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy-list item that holds the detail TabRow and passes the comment-loading state through to the
 * tabs.
 */
internal class DetailTabRowItem(
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: Function0<Unit>,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, dirty: Int) {
        if (dirty and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -583784642,
                dirty,
                -1,
                "com.pridatia.app.MangaDetailScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:6994)"
            )
            // selectedTabIndex reads the same state as the tab selection, so the indicator and the
            // selected tab stay in step.
            TabRow(
                selectedTabIndex = getDetailTab(detailTab),
                modifier = Modifier.padding(horizontal = 12.dp),
                tabs = composableLambda(
                    composer,
                    1519057110,
                    true,
                    DetailTabsContent(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId)
                )
            )
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}

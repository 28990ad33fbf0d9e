package com.pridatia.app

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Tab contents for the detail TabRow, where the tab indices 0, 1 and 2 must match the order of the
 * Tab calls below.
 */
internal class DetailTabsContent(
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: Function0<Unit>,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, dirty: Int) {
        // Skipping is allowed only when the changed bits report stable inputs and the composer
        // permits it.
        if (dirty and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                1519057110,
                dirty,
                -1,
                "com.pridatia.app.MangaDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:6998)"
            )
            // Each tab is selected by comparing the current detail tab index with its own
            // position.
            Tab(
                selected = getDetailTab(detailTab) == 0,
                text = `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_69$app_release`(),
                onClick = remember(detailTab) { SelectTabZero(detailTab) }
            )
            Tab(
                selected = getDetailTab(detailTab) == 1,
                text = `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_70$app_release`(),
                onClick = remember(detailTab) { SelectTabOne(detailTab) }
            )
            Tab(
                selected = getDetailTab(detailTab) == 2,
                text = `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_71$app_release`(),
                onClick = SelectCommentsTab(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId)
            )
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}

package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * List item that hosts the horizontal pager, one page per tab, with all library data passed to
 * each page.
 */
class LibraryPagerItem(
    private val pagerState: PagerState,
    private val bookmarks: List<BookmarkItemResponse>,
    private val tabTitles: List<String>,
    private val history: List<HistoryItemResponse>,
    private val libraryStatusOrder: List<String>,
    private val libraryItemsByStatus: Map<String, List<LibraryItem>>,
    private val visibleBookmarks: List<BookmarkItemResponse>,
    private val onOpenManga: (Int) -> Unit,
    private val onOpenChapter: (Int, Int, String) -> Unit,
    private val visibleBookmarkCount: androidx.compose.runtime.MutableIntState,
    private val pageSize: Int,
    private val visibleHistory: List<HistoryItemResponse>,
    private val visibleHistoryCount: androidx.compose.runtime.MutableIntState,
    private val libraryState: androidx.compose.runtime.MutableState<LoadState<LibraryResponse>>,
    private val refreshing: androidx.compose.runtime.MutableState<Boolean>,
    private val refreshToken: androidx.compose.runtime.MutableIntState,
    private val visibleLibraryCount: androidx.compose.runtime.MutableIntState,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onAuthRequired: () -> Unit,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Composable body invoked with the item scope, the composer and the change bit mask.
     */
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing has changed
        if ((changed and 81) == 16 && composer.skipping) {
            // Reuses the previous output when the change mask reports no relevant input changes
            // and the composer is skipping.
            composer.skipToGroupEnd()
        } else {
            // Tracing calls are paired: the start here must be matched by the end after the pager.
            if (isTraceInProgress()) {
                traceEventStart(
                    1028868308,
                    changed,
                    -1,
                    "com.pridatia.app.LibraryScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:4727)"
                )
            }
            // The pager uses pagerState for the current page, and the page content lambda builds
            // each page from the shared state.
            HorizontalPager(
                pagerState,
                Modifier.fillMaxWidth(),
                null,
                null,
                0,
                0f,
                null,
                null,
                false,
                false,
                null,
                null,
                androidx.compose.runtime.internal.composableLambda(
                    composer,
                    -1019572393,
                    true,
                    LibraryPageContent(
                        bookmarks,
                        tabTitles,
                        history,
                        libraryStatusOrder,
                        libraryItemsByStatus,
                        visibleBookmarks,
                        onOpenManga,
                        onOpenChapter,
                        visibleBookmarkCount,
                        pageSize,
                        visibleHistory,
                        visibleHistoryCount,
                        libraryState,
                        refreshing,
                        refreshToken,
                        visibleLibraryCount,
                        scope,
                        onAuthRequired
                    )
                ),
                composer,
                48,
                384,
                4092
            )
            // Closes the trace section opened before the pager, so both branches must stay in
            // step.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

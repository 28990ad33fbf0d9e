/*
 * Renders the library's pages as a full-width horizontal pager inside one lazy list item. For each
 * page index the pager asks for, it builds a LibraryScreenPageContent from the shared lists,
 * mutable counts, load state and callbacks, then applies it to that page's scope and index. No
 * state is created here. Every value is passed through as received, so any page that writes to a
 * mutable state changes the same object the other pages hold.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LibraryPagerItem(
    private val pagerState: PagerState,
    private val bookmarks: List<BookmarkItemResponse>,
    private val tabTitles: List<String>,
    private val history: List<HistoryItemResponse>,
    private val libraryStatusOrder: List<String>,
    private val libraryItemsByStatus: Map<String, List<LibraryItem>>,
    private val visibleBookmarks: List<BookmarkItemResponse>,
    private val onOpenManga: (Int) -> Unit,
    private val onOpenChapter: (Int, Int, String?) -> Unit,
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
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope) -> Unit {
    /**
     * Composable body invoked with the item scope.
     */
    @Composable
    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope) {
            // The page count and current page come from pagerState; tabTitles is only passed down
            // here and does not size the pager.
            HorizontalPager(
                pagerState,
                Modifier.fillMaxWidth()
            ) { page ->
                    LibraryScreenPageContent(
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
                    )(this, page)
            }
    }
}

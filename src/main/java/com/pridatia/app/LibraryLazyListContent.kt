/*
 * Builds the library screen's lazy list as a function over LazyListScope, holding the screen state
 * it is given and handing it down. Calling it adds a title item, a tab row item and one item
 * holding the pager, in that order. The tab row and the pager get the same pagerState and scope.
 * The pager item gets the remaining lists, counts, mutable states and callbacks unchanged, so all
 * of them stay owned by whoever constructs this class.
 */
package com.pridatia.app

import androidx.compose.foundation.pager.PagerState

class LibraryLazyListContent(
    private val tabTitles: List<String>,
    private val pagerState: PagerState,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val bookmarks: List<BookmarkItemResponse>,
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
    private val onAuthRequired: () -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        // A null key and content type leave these three items keyed by their position in the list.
        listScope.item(null, null, ComposableSingletonsMainActivity.libraryTitle)
        listScope.item(null, null) { LibraryTabRow(tabTitles, pagerState, scope) }
        listScope.item(null, null) {
                // This is built afresh each time the item composes, then applied at once to the
                // item's own LazyItemScope.
                LibraryPagerItem(
                    pagerState,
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
                )(this)
        }
    }
}

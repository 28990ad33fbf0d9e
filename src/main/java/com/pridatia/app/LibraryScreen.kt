package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

/**
 * Bookmarks, one tab per library status and the history, all loaded again on each refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LibraryScreen(onOpenScreen: (Int) -> Unit, onOpenItem: (Int, Int?, String?) -> Unit, actions: () -> Unit) {
    val pageSize = 20
    val scope = rememberCoroutineScope()
    val libraryState = remember { mutableStateOf<LoadState<LibraryResponse>>(LoadState.Loading) }
    val bookmarksState = remember { mutableStateOf<List<BookmarkItemResponse>>(emptyList()) }
    val historyState = remember { mutableStateOf<List<HistoryItemResponse>>(emptyList()) }
    val refreshing = remember { mutableStateOf(false) }
    val refreshToken = remember { mutableIntStateOf(0) }
    val visibleBookmarkCount = remember { mutableIntStateOf(pageSize) }
    val visibleHistoryCount = remember { mutableIntStateOf(pageSize) }
    val visibleLibraryCount = remember { mutableIntStateOf(pageSize) }

    LaunchedEffect(refreshToken.intValue) {
        val library = runApiCall(LibraryCollectionLoader())
        val bookmarks = runApiCall(LibraryBookmarksLoader())
        val history = runApiCall(LibraryHistoryLoader())
        if (library is LoadState.AuthRequired || bookmarks is LoadState.AuthRequired || history is LoadState.AuthRequired) {
            libraryState.value = LoadState.AuthRequired
        } else {
            libraryState.value = library
            (bookmarks as? LoadState.Success)?.let { bookmarksState.value = it.data.items }
            (history as? LoadState.Success)?.let { historyState.value = it.data.items }
        }
        refreshing.value = false
    }
    if (libraryState.value is LoadState.AuthRequired) {
        LaunchedEffect(Unit, block = LibraryAuthRequiredAction(actions))
    }

    val library = (libraryState.value as? LoadState.Success)?.data
    // Until the statuses arrive one unnamed status page holds the spinner or the error.
    val libraryStatusOrder = library?.statuses?.keys?.toList().orEmpty().ifEmpty { listOf("") }
    val tabTitles = listOf("Bookmarks") + libraryStatusOrder.map { library?.statuses?.get(it) ?: "Biblioteca" } + "Historial"
    val libraryItemsByStatus = library?.items.orEmpty().groupBy { it.status }
    val bookmarks = bookmarksState.value
    val history = historyState.value
    val pagerState = rememberPagerState(pageCount = PagerPageCount(tabTitles))

    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = LibraryRefreshAction(pageSize, refreshing, visibleBookmarkCount, visibleHistoryCount, visibleLibraryCount, refreshToken),
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            Modifier.fillMaxSize(),
            content = LibraryLazyListContent(
                tabTitles,
                pagerState,
                scope,
                bookmarks,
                history,
                libraryStatusOrder,
                libraryItemsByStatus,
                bookmarks.take(visibleBookmarkCount.intValue),
                onOpenScreen,
                onOpenItem,
                visibleBookmarkCount,
                pageSize,
                history.take(visibleHistoryCount.intValue),
                visibleHistoryCount,
                libraryState,
                refreshing,
                refreshToken,
                visibleLibraryCount,
                actions
            )
        )
    }
}

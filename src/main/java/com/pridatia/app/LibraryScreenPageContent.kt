/*
 * Renders one page of the library screen's pager. Page 0 shows bookmarks, the last page shows
 * reading history, and each page in between shows the library entries for one status. Each list
 * shows only as many entries as a counter held in a shared state allows, and a "Mostrar mas"
 * button passes the page size, the full list and that counter to an action object. The status
 * pages both read and write the shared libraryState. A long click deletes a manga through
 * ApiClient and then removes it from the Success data, or replaces the whole state with an Error.
 * Retrying from the error view goes through the refreshing and refreshToken states rather than
 * loading here.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a composable function type, so one instance can be handed to the pager as its page
 * content. Every value is captured at construction, and the mutable states are shared with whoever
 * built the instance, so reads here recompose and writes are seen there.
 */
internal class LibraryScreenPageContent(
    private val bookmarks: List<BookmarkItemResponse>,
    private val tabTitles: List<String>,
    private val history: List<HistoryItemResponse>,
    private val libraryStatusOrder: List<String>,
    private val libraryItemsByStatus: Map<String, List<LibraryItem>>,
    private val visibleBookmarks: List<BookmarkItemResponse>,
    private val onOpenManga: (Int) -> Unit,
    private val onOpenChapter: (Int, Int, String?) -> Unit,
    private val visibleBookmarkCount: MutableIntState,
    private val pageSize: Int,
    private val visibleHistory: List<HistoryItemResponse>,
    private val visibleHistoryCount: MutableIntState,
    private val libraryState: MutableState<LoadState<LibraryResponse>>,
    private val refreshing: MutableState<Boolean>,
    private val refreshToken: MutableIntState,
    private val visibleLibraryCount: MutableIntState,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pageScope: PagerScope, pageIndex: Int) {
        with(pageScope) {
            // Branch order matters: 0 is tested before tabTitles.lastIndex. With a single tab
            // title, lastIndex is also 0, so the history branch is never reached.
            when (pageIndex) {
                0 -> {
                    // The empty message depends on the full bookmarks list, not the visible slice,
                    // so a non-empty list always renders the column.
                    if (bookmarks.isEmpty()) {
                        Text("No tienes bookmarks.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            // onClick always opens the manga, while onActionClick gets the whole
                            // item so it can follow the same chapter-or-manga choice that picks
                            // the label.
                            visibleBookmarks.forEach { item ->
                                MangaCoverCard(
                                    title = item.manga.title,
                                    cover = item.manga.cover,
                                    onClick = BookmarkOpenMangaAction(onOpenManga, item),
                                    subtitle = item.chapter?.let { "Ultimo: ${it.title}" } ?: "Sin progreso",
                                    actionLabel = if (item.chapter != null) "Continuar" else "Abrir manga",
                                    onActionClick = BookmarkOpenChapterAction(item, onOpenChapter, onOpenManga)
                                )
                            }
                            // The button shows only while the counter is below the full size; with
                            // 25 bookmarks it shows at a count of 20 and disappears at 25.
                            if (visibleBookmarkCount.intValue < bookmarks.size) {
                                Button(
                                    // Show the next page, never past the end of the list
                                    onClick = BookmarkShowMoreAction(pageSize, bookmarks, visibleBookmarkCount),
                                    modifier = Modifier.fillMaxWidth()
                                ) { Text("Mostrar mas") }
                            }
                        }
                    }
                }
                // Mirrors the bookmarks page with history labels; the cards come from
                // visibleHistory, and the empty check uses the full history.
                tabTitles.lastIndex -> {
                    if (history.isEmpty()) {
                        Text("Sin historial todavia.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            visibleHistory.forEach { item ->
                                MangaCoverCard(
                                    title = item.manga.title,
                                    cover = item.manga.cover,
                                    onClick = HistoryOpenMangaAction(onOpenManga, item),
                                    subtitle = item.chapter?.let { "Visto: ${it.title}" } ?: "Sin capitulo registrado",
                                    actionLabel = if (item.chapter != null) "Abrir capitulo" else "Abrir manga",
                                    onActionClick = HistoryOpenChapterAction(item, onOpenChapter, onOpenManga)
                                )
                            }
                            // Same rule as for bookmarks, measured against history.size.
                            if (visibleHistoryCount.intValue < history.size) {
                                Button(
                                    onClick = LoadMoreHistoryAction(pageSize, history, visibleHistoryCount),
                                    modifier = Modifier.fillMaxWidth()
                                ) { Text("Mostrar mas") }
                            }
                        }
                    }
                }
                else -> {
                    // Status pages are offset by one because page 0 is bookmarks, so page 1 maps
                    // to libraryStatusOrder[0]. An index past the end gives null, and the Success
                    // branch then renders nothing.
                    val status = libraryStatusOrder.getOrNull(pageIndex - 1)
                    // One libraryState backs every status page, so Loading and Error look the same
                    // on all of them.
                    when (val ls = libraryState.value) {
                        is LoadState.Loading -> Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 24.dp),
                            contentAlignment = Alignment.Center
                        ) { CircularProgressIndicator() }
                        is LoadState.Error -> Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(ls.message, color = MaterialTheme.colorScheme.error)
                            // Taps are ignored while a refresh is running; otherwise a
                            // RefreshLibraryAction is built over the shared states and invoked at
                            // once.
                            TextButton(onClick = {
                                if (!refreshing.value) {
                                    RefreshLibraryAction(refreshing, refreshToken)()
                                }
                            }) { Text("Reintentar") }
                        }
                        else -> {
                            if (status != null) {
                                // A status with no key in the map is treated as empty and gets the
                                // empty message.
                                val allItems = libraryItemsByStatus[status].orEmpty()
                                // take() clamps to the list size, so a count of 20 over 7 items
                                // shows all 7. The counter is shared by every status page.
                                val items = allItems.take(visibleLibraryCount.intValue)
                                if (allItems.isEmpty()) {
                                    // The title is looked up by pageIndex itself, not pageIndex -
                                    // 1, because tabTitles includes the bookmarks tab at index 0.
                                    Text(
                                        "No tienes mangas en \"${tabTitles.getOrNull(pageIndex).orEmpty()}\".",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                } else {
                                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                                        items.forEach { item ->
                                            MangaCoverCard(
                                                title = item.manga.title,
                                                cover = item.manga.cover,
                                                onClick = OpenLibraryItemAction(onOpenManga, item),
                                                subtitle = item.statusLabel,
                                                actionLabel = "Abrir manga",
                                                onActionClick = OpenLibraryItemAction(onOpenManga, item),
                                                onLongClick = {
                                                    scope.launch {
                                                        // The local state changes only after the delete call
                                                        // returns without throwing.
                                                        try {
                                                            ApiClient.api.deleteLibraryManga(item.manga.id)
                                                            // If the state is no longer Success by then, a
                                                            // default LibraryResponse() becomes the base, so the
                                                            // result is a Success built from it.
                                                            val current = (libraryState.value as? LoadState.Success)?.data ?: LibraryResponse()
                                                            // Filters by manga id from the flat items and from
                                                            // every per-status list, so the manga leaves every
                                                            // tab, not just the current one.
                                                            libraryState.value = LoadState.Success(
                                                                current.copy(
                                                                    items = current.items.filterNot { it.manga.id == item.manga.id },
                                                                    libraryStatuses = current.libraryStatuses.mapValues { (_, list) ->
                                                                        list.filterNot { it.manga.id == item.manga.id }
                                                                    }
                                                                )
                                                            )
                                                        } catch (e: Exception) {
                                                            // A cancelled delete is no failure, so it leaves the
                                                            // state as it is.
                                                            if (e is CancellationException) throw e
                                                            // A message containing "401" is treated as lost
                                                            // authentication, and onAuthRequired runs before the
                                                            // Error state is still set below.
                                                            if (e.message?.contains("401") == true) onAuthRequired()
                                                            // Replaces the whole library state, so every status
                                                            // page switches to the error text and Retry button
                                                            // until a refresh succeeds.
                                                            libraryState.value = LoadState.Error(e.message ?: "No se pudo quitar de la biblioteca.")
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                        // Same show-more rule, measured against this status's full
                                        // list rather than the visible slice.
                                        if (visibleLibraryCount.intValue < allItems.size) {
                                            Button(
                                                onClick = ShowMoreLibraryAction(pageSize, allItems, visibleLibraryCount),
                                                modifier = Modifier.fillMaxWidth()
                                            ) { Text("Mostrar mas") }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds the home screen's lazy grid items and picks the sections from homeTab. With "inicio" it
 * adds a hero row (only when the slider list has items), two shelves, an updates header and a feed
 * whose rows depend on the load state. With "biblioteca" it adds search, filters, titles, the
 * entry grid and pagination. Any other tab value adds nothing. Because it implements
 * (LazyGridScope) -> Unit it can be passed as grid content, and items appear top to bottom in the
 * order they are added here.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import coil.ImageLoader

/**
 * Everything is captured at construction. The state holders are read only when invoke runs, so
 * each call reflects their values at that moment.
 */
internal class HomeScreenGridContent(
    private val homeTab: String,
    private val filtersData: MangaFiltersResponse?,
    private val homeFeedEntries: List<HomeFeedEntry>,
    private val sliderItemsState: MutableState<List<MangaItem>>,
    private val onOpenManga: (Int) -> Unit,
    private val homeImageLoader: ImageLoader,
    private val homeMeState: MutableState<AuthMeResponse?>,
    private val hasVipPlan: Boolean,
    private val context: Context,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit,
    private val popularShelfState: MutableState<List<MangaItem>>,
    private val updatedFeedState: MutableState<LoadState<MangaListResponse>?>,
    private val updatedFeedPageState: MutableIntState,
    private val submitHomeSearch: () -> Unit,
    private val searchDraftState: MutableState<String>,
    private val dynamicSectionTitle: String,
    private val data: MangaListResponse,
    private val posterCardWidth: Dp,
    private val posterCardHeight: Dp,
    private val page: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // An empty slider list skips the hero row entirely rather than adding an empty one.
        if (homeTab == "inicio" && sliderItemsState.value.isNotEmpty()) {
            scope.item(span = HomeFullSpanFirst) {
                HomeHeroItem(
                    sliderItems = sliderItemsState,
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    homeMe = homeMeState,
                    hasVipPlan = hasVipPlan,
                    context = context
                )(this)
            }
        }
        // This block does not depend on the slider, so both shelves and the updates header are
        // still added when the hero is skipped.
        if (homeTab == "inicio") {
            scope.item(span = FullRowSpanForShelf) {
                HomePopularShelfItem(
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    onQueryChange = onQueryChange,
                    query = query,
                    onPageChange = onPageChange,
                    onHomeTabChange = onHomeTabChange,
                    popularShelfItemsDelegate = popularShelfState
                )
            }
            scope.item(span = HomeFullSpanSecond) {
                // This shelf reads the same slider state as the hero row and is passed the holder
                // itself rather than its current value.
                HomeShelfItem(
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    onQueryChange = onQueryChange,
                    query = query,
                    onPageChange = onPageChange,
                    onHomeTabChange = onHomeTabChange,
                    sliderItems = sliderItemsState
                )(this)
            }
            scope.item(span = FullRowSpanForHeader) {
                HomeSectionTitle("Ultimas actualizaciones")(this)
            }
            // Loading adds one skeleton cell and Success adds the entries plus pagination. Null or
            // any other state falls to else and adds nothing, leaving the header on its own.
            when (val updatedFeed = updatedFeedState.value) {
                is LoadState.Loading -> {
                    scope.item(span = homeScreenSkeletonSpan) {
                        CardSkeleton()
                    }
                }

                is LoadState.Success -> {
                    // Each MangaItem is wrapped as HomeFeedEntry.Manga so the shared key, span and
                    // content-type helpers, which take HomeFeedEntry lists, can be reused. For
                    // example, 20 items give 20 grid cells, and a new list is built on every
                    // invoke.
                    val entries: List<HomeFeedEntry> = updatedFeed.data.items.map { HomeFeedEntry.Manga(it) }
                    // count is taken from entries.size, so every index handed to the content
                    // lambda is valid for entries.
                    scope.items(
                        count = entries.size,
                        key = HomeItemsDefaultKey(HomeFeedEntryKey, entries),
                        span = HomeItemsDefaultSpan(homeScreenUpdatedEntrySpan, entries),
                        contentType = HomeItemsDefaultContentType(HomeItemsNullKey, entries)
                    ) { index ->
                        HomeItemsDefaultContent(
                            items = entries,
                            homeImageLoader = homeImageLoader,
                            onOpenManga = onOpenManga
                        )(this, index)
                    }
                    // Pagination exists only in the Success branch and gets that loaded state
                    // together with the page counter it can change.
                    scope.item(span = FullRowSpanForPagination) {
                        with(HomeScreenPaginationItem(
                            updatedState = updatedFeed,
                            updatedFeedPage = updatedFeedPageState
                        )) { invoke() }
                    }
                }

                else -> Unit
            }
        }
        if (homeTab == "biblioteca") {
            scope.item(span = SearchFieldSpan) {
                with(SearchFieldItem(
                    submitHomeSearch = submitHomeSearch,
                    searchDraft = searchDraftState
                )) { invoke() }
            }
            scope.item(span = FullRowSpan) {
                HomeSectionTitle("Biblioteca")(this)
            }
            // While filtersData is null the filter section is left out, and the rows below move
            // up.
            if (filtersData != null) {
                scope.item(span = FullWidthSpan) {
                    FilterSectionItem(
                        query = query,
                        onQueryChange = onQueryChange,
                        searchDraft = searchDraftState,
                        onPageChange = onPageChange,
                        filtersData = filtersData
                    )
                }
            }
            scope.item(span = GridFullSpan) {
                HomeSectionTitle(dynamicSectionTitle)(this)
            }
            // The search alone can be dropped while the other filters stay.
            if (query.search.isNotBlank()) {
                scope.item(span = GridFullSpan) {
                    // The action is built from the query as it was when this grid content was
                    // created.
                    TextButton(onClick = ClearSearchTextAction(onQueryChange, query, onPageChange)) { Text("Limpiar busqueda") }
                }
            }
            // This item is added whether or not data has items; its content is built from data.
            scope.item(span = homeScreenEmptyMessageSpan) {
                EmptyFilterMessage(data = data)(this)
            }
            // Keys from HomeEntryKey must be unique within homeFeedEntries; duplicate keys
            // in a lazy grid cause a runtime crash.
            scope.items(
                count = homeFeedEntries.size,
                key = HomeItemsKey(HomeEntryKey, homeFeedEntries),
                span = HomeItemsSpan(HomeFeedEntrySpan, homeFeedEntries),
                contentType = HomeItemsContentType(HomeEntryContentType, homeFeedEntries)
            ) { index ->
                HomeItemContent(
                    items = homeFeedEntries,
                    homeImageLoader = homeImageLoader,
                    posterCardWidth = posterCardWidth,
                    posterCardHeight = posterCardHeight,
                    onOpenManga = onOpenManga
                )(this, index)
            }
            // The row gets the current page and the same response that feeds the empty message.
            scope.item(span = PaginationRowSpan) {
                HomePaginationRow(
                    page = page,
                    onPageChange = onPageChange,
                    response = data
                )
            }
        }
    }
}

package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import coil.ImageLoader

/**
 * Builds the home grid as a LazyGridScope lambda; which items appear depends only on homeTab, so
 * tabs other than "inicio" and "biblioteca" produce an empty grid.
 */
private class HomeScreenGridContent(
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
    private val posterCardWidth: Float,
    private val posterCardHeight: Float,
    private val page: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // The slider is skipped while its list is empty, so no blank carousel occupies the top of
        // the grid before items arrive.
        if (homeTab == "inicio" && sliderItemsState.value.isNotEmpty()) {
            scope.item(span = HomeSliderSpan) {
                HomeSliderSection(
                    homeSliderItemsProvider = sliderItemsState,
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    homeMeState = homeMeState,
                    hasVipPlan = hasVipPlan,
                    context = context
                )
            }
        }
        if (homeTab == "inicio") {
            scope.item(span = HomeShelfSpan) {
                HomeShelfSection(
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    onQueryChange = onQueryChange,
                    query = query,
                    onPageChange = onPageChange,
                    onHomeTabChange = onHomeTabChange,
                    popularShelfState = popularShelfState
                )
            }
            scope.item(span = HomeUpdatesSpan) {
                HomeUpdatesSection(
                    onOpenManga = onOpenManga,
                    homeImageLoader = homeImageLoader,
                    onQueryChange = onQueryChange,
                    query = query,
                    onPageChange = onPageChange,
                    onHomeTabChange = onHomeTabChange,
                    sliderItemsState = sliderItemsState
                )
            }
            scope.item(span = HomeDividerSpan) {
                HomeSectionTitle(title = "Ultimas actualizaciones")
            }
            // A null feed state, or any state other than Loading and Success, adds nothing below
            // the "Ultimas actualizaciones" title.
            when (val updatedFeed = updatedFeedState.value) {
                is LoadState.Loading -> {
                    scope.item(span = HomeLoadingSpan) {
                        CardSkeleton()
                    }
                }

                is LoadState.Success -> {
                    // Each manga is wrapped as a HomeFeedEntry so the same key and span functions
                    // used for feed entries apply here.
                    val entries: List<HomeFeedEntry> = updatedFeed.data.items.map { HomeFeedEntry.Manga(it) }
                    scope.items(
                        items = entries,
                        key = HomeFeedKeyFunction,
                        span = HomeFeedSpanFunction
                    ) { entry ->
                        HomeFeedItemContent(
                            entry = entry,
                            homeImageLoader = homeImageLoader,
                            onOpenManga = onOpenManga
                        )
                    }
                    // The state footer is added only after a successful load and receives the page
                    // counter, so further pages are requested from below the last item.
                    scope.item(span = HomeStateSpan) {
                        HomeStateSection(
                            state = updatedFeed,
                            updatedFeedPageState = updatedFeedPageState
                        )
                    }
                }

                else -> Unit
            }
        }
        if (homeTab == "biblioteca") {
            scope.item(span = HomeLibraryHeaderSpan) {
                HomeLibrarySearch(
                    submitHomeSearch = submitHomeSearch,
                    searchDraftState = searchDraftState
                )
            }
            scope.item(span = HomeLibraryDividerSpan) {
                HomeSectionTitle(title = "Biblioteca")
            }
            // Filters are left out entirely until filter data has loaded, rather than shown empty.
            if (filtersData != null) {
                scope.item(span = HomeFiltersSpan) {
                    HomeFilters(
                        query = query,
                        onQueryChange = onQueryChange,
                        searchDraftState = searchDraftState,
                        onPageChange = onPageChange,
                        filtersData = filtersData
                    )
                }
            }
            scope.item(span = HomeSectionTitleSpan) {
                HomeSectionTitle(title = dynamicSectionTitle)
            }
            scope.item(span = HomeResultsSpan) {
                HomeResults(data = data)
            }
            // Keys from HomeEntryKeyFunction must be unique within homeFeedEntries; duplicate keys
            // in a lazy grid cause a runtime crash.
            scope.items(
                items = homeFeedEntries,
                key = HomeEntryKeyFunction,
                span = HomeEntrySpanFunction,
                contentType = HomeEntryContentTypeFunction
            ) { entry ->
                HomeEntryItemContent(
                    entry = entry,
                    homeImageLoader = homeImageLoader,
                    posterCardWidth = posterCardWidth,
                    posterCardHeight = posterCardHeight,
                    onOpenManga = onOpenManga
                )
            }
            // Pagination comes after the entries so it stays at the end of the results.
            scope.item(span = HomePageSpan) {
                HomePagination(
                    page = page,
                    onPageChange = onPageChange,
                    data = data
                )
            }
        }
    }
}

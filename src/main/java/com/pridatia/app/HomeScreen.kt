/*
 * Builds the home screen: a tab row over a pull-to-refresh two-column grid, whose content comes
 * from HomeScreenGridContent. Four effects feed it: the paged list keyed by query, page and NSFW
 * setting; the slider, popular shelf, filters and user, reused from AppCache when current; the
 * updated-chapters feed with its own page; and image prefetching once list data exists. A pull
 * sets refreshingState and bumps refreshTokenState, which reruns the first three effects and
 * bypasses the caches. A refused list, slider or user call goes to homeScreenAuthRequired with
 * actions.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import coil.imageLoader

// State reads and writes of the state Home owns.
internal fun homeSliderItems(state: MutableState<List<MangaItem>>): List<MangaItem> = state.value
internal fun homeMeValue(state: MutableState<AuthMeResponse?>): AuthMeResponse? = state.value
/**
 * Changes only the search box text; the applied query changes through onQueryChange.
 */
internal fun setSearchDraft(state: MutableState<String>, value: String) { state.value = value }

/**
 * Tab "inicio" is the feed (slider, shelves, latest updates); tab "biblioteca" is the search and
 * filters over the whole catalogue, paged by the page MainApp keeps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeScreen(query: HomeQuery, page: Int, nsfwEnabled: Boolean, tab: String, onTabChange: (String) -> Unit, onPageChange: (Int) -> Unit, onQueryChange: (HomeQuery) -> Unit, onOpenFilters: () -> Unit, onOpenScreen: (Int) -> Unit, actions: () -> Unit) {
    val context = LocalContext.current
    val homeImageLoader = context.imageLoader
    val keyboard = LocalSoftwareKeyboardController.current
    // Starts as Loading on entry; the list effect replaces it with cached or fetched data.
    val listState = remember { mutableStateOf<LoadState<MangaListResponse>>(LoadState.Loading) }
    // These four are seeded from AppCache, so cached data shows on the first frame before the
    // second effect finishes.
    val filtersState = remember { mutableStateOf(AppCache.filters) }
    val sliderItemsState = remember { mutableStateOf(AppCache.homeSlider.orEmpty()) }
    val popularShelfState = remember { mutableStateOf(AppCache.homePopularShelf.orEmpty()) }
    val homeMeState = remember { mutableStateOf(AppCache.me) }
    // null until the feed effect first runs; after that it holds Loading, then the result.
    val updatedFeedState = remember { mutableStateOf<LoadState<MangaListResponse>?>(null) }
    // Saveable, so the feed page survives configuration changes; it starts at page 1.
    val updatedFeedPageState = rememberSaveable { mutableIntStateOf(1) }
    // Keyed on query.search, so the draft resets to an applied search that changed; otherwise
    // typed text survives recreation.
    val searchDraftState = rememberSaveable(query.search) { mutableStateOf(query.search) }
    // True during a pull; the list effect sets it back to false.
    val refreshingState = remember { mutableStateOf(false) }
    // A counter that appears as a key in the first three effects, so bumping it reruns them.
    val refreshTokenState = remember { mutableIntStateOf(0) }
    // Remembered across recompositions but not saved, and the same set is passed to every prefetch
    // call.
    val prefetchedUrls = remember { mutableSetOf<String>() }

    // The results are cached per page, query and NSFW setting; a pull reloads them anyway.
    LaunchedEffect(query, page, nsfwEnabled, refreshTokenState.intValue) {
        // AppCache gets to purge before the lookup, so a stale entry is not served.
        AppCache.purgeIfStale()
        // Page 2 of one search with NSFW on and with NSFW off are two separate cache entries.
        val key = HomeCacheKey(page = page, query = query, nsfw = nsfwEnabled)
        val cached = AppCache.homeLists[key]
        // During a pull the cache is skipped and the list is fetched again.
        if (cached != null && !refreshingState.value) {
            listState.value = LoadState.Success(cached)
            return@LaunchedEffect
        }
        // During a pull the old list stays behind the refresh indicator instead of turning into a
        // spinner.
        if (!refreshingState.value) listState.value = LoadState.Loading
        val result = runApiCall {
            // Page size is fixed at 20; every query field and the NSFW flag are sent.
            ApiClient.api.listMangas(page, 20, query.search, query.feed, query.ranking, query.genre, query.status, query.origin, query.chapterType, nsfwEnabled)
        }
        if (result is LoadState.Success) {
            // Only successes are cached, and noteWrite follows each write.
            AppCache.homeLists[key] = result.data
            AppCache.noteWrite()
        }
        if (result is LoadState.AuthRequired) homeScreenAuthRequired(actions)
        listState.value = result
        // Cleared whatever the result, which ends the pull indicator.
        refreshingState.value = false
    }

    // Slider, popular shelf, filters and the user; cached lists are reused unless the NSFW setting
    // they were loaded with differs or the user pulled to refresh.
    LaunchedEffect(nsfwEnabled, refreshTokenState.intValue) {
        // Read once at the start, so this run still refreshes everything after the list effect
        // clears the flag.
        val refresh = refreshingState.value
        // Refetches when forced, when the cache is empty, or when it was filled under the other
        // NSFW setting; cached with false and now true means a refetch.
        if (refresh || AppCache.homeSlider == null || AppCache.homeSliderNsfw != nsfwEnabled) {
            val slider = runApiCall { homeScreenSliderState(nsfwEnabled) }
            if (slider is LoadState.Success) {
                AppCache.homeSlider = slider.data.items
                AppCache.homeSliderNsfw = nsfwEnabled
                AppCache.noteWrite()
            }
            // A refused slider or user call starts the session handler; a refused popular or
            // filters call does not.
            if (slider is LoadState.AuthRequired) homeScreenAuthRequired(actions)
        }
        // Copies whatever AppCache holds, so a failed fetch leaves the previous slider on screen.
        sliderItemsState.value = AppCache.homeSlider.orEmpty()
        if (refresh || AppCache.homePopularShelf == null || AppCache.homePopularShelfNsfw != nsfwEnabled) {
            val popular = runApiCall { homeScreenPopularState(nsfwEnabled) }
            if (popular is LoadState.Success) {
                AppCache.homePopularShelf = popular.data.items
                AppCache.homePopularShelfNsfw = nsfwEnabled
                AppCache.noteWrite()
            }
        }
        popularShelfState.value = AppCache.homePopularShelf.orEmpty()
        // Filters are not tied to the NSFW setting, so only a pull or an empty cache refetches
        // them.
        if (refresh || AppCache.filters == null) {
            val filters = runApiCall { homeScreenFiltersResult() }
            if (filters is LoadState.Success) AppCache.filters = filters.data
        }
        filtersState.value = AppCache.filters
        // Only a stored session asks for the user; a refused one is the expired-session logout.
        if (SessionStore.load(context).isNotBlank() && (refresh || AppCache.me == null)) {
            val me = runApiCall { homeScreenMeResult() }
            if (me is LoadState.Success) AppCache.me = me.data
            if (me is LoadState.AuthRequired) homeScreenAuthRequired(actions)
        }
        homeMeState.value = AppCache.me
    }

    // Reruns on an NSFW change, a feed page change or a pull, and it never reads a cache.
    LaunchedEffect(nsfwEnabled, updatedFeedPageState.intValue, refreshTokenState.intValue) {
        // Set to Loading first, so each page change shows loading before the result.
        updatedFeedState.value = LoadState.Loading
        updatedFeedState.value = runApiCall { homeScreenUpdatedFeed(nsfwEnabled, updatedFeedPageState) }
    }

    // null until the list effect delivers Success; Loading and Error also give null.
    val data = (listState.value as? LoadState.Success)?.data
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // 36dp comes off the screen width before it is split into two columns: a 360dp screen gives
    // 162dp wide cards, 234.9dp tall.
    val posterCardWidth = (screenWidth - 36.dp) / 2
    val posterCardHeight = posterCardWidth * 1.45f
    val density = LocalDensity.current
    // Reruns when list data or slider items change; dp sizes become pixels with the current
    // density before the prefetch call.
    LaunchedEffect(data, sliderItemsState.value) {
        if (data == null) return@LaunchedEffect
        with(density) {
            homeScreenPrefetch(data, sliderItemsState, prefetchedUrls, screenWidth.roundToPx(), 260.dp.roundToPx(), posterCardWidth.roundToPx(), posterCardHeight.roundToPx(), homeImageLoader, context)
        }
    }

    val me = homeMeState.value
    // VIP when hasVip1 is set or any role is vip_1, vip_2 or suscriptor_pago; no user means no
    // plan.
    val hasVipPlan = me != null && (me.user.hasVip1 || me.user.roles.any { it == "vip_1" || it == "vip_2" || it == "suscriptor_pago" })
    // Rebuilt only when one of the keys changes; searchDraftState is passed as its holder object,
    // which stays the same across recompositions.
    val submitHomeSearch = remember(onQueryChange, query, onPageChange, onTabChange, keyboard) {
        HomeSearchSubmitAction(onQueryChange, query, onPageChange, onTabChange, keyboard, searchDraftState)
    }
    val total = data?.pagination?.totalItems ?: 0
    // Example: search "one" with 42 items gives Resultados para "one" (42), and no search gives
    // Resultados (42); total is 0 until data loads.
    val dynamicSectionTitle = if (query.search.isNotBlank()) "Resultados para \"" + query.search + "\" (" + total + ")" else "Resultados ($total)"

    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Any tab value other than "biblioteca" selects Inicio.
            TabRow(selectedTabIndex = if (tab == "biblioteca") 1 else 0, modifier = Modifier.weight(1f)) {
                Tab(selected = tab != "biblioteca", onClick = { onTabChange("inicio") }, text = { Text("Inicio") })
                Tab(selected = tab == "biblioteca", onClick = { onTabChange("biblioteca") }, text = { Text("Biblioteca") })
            }
            if (tab == "biblioteca") TextButton(onClick = onOpenFilters) { Text("Filtros") }
        }
        // The indicator follows refreshingState, and a pull goes through RefreshTrigger with both
        // refresh states.
        PullToRefreshBox(
            isRefreshing = refreshingState.value,
            onRefresh = RefreshTrigger(refreshingState, refreshTokenState),
            modifier = Modifier.fillMaxSize()
        ) {
            val state = listState.value
            // The error and loading views replace the grid only on the library tab; Inicio always
            // builds the grid.
            if (tab == "biblioteca" && state is LoadState.Error) {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.message, color = MaterialTheme.colorScheme.error)
                    // The retry button also receives both refresh states, like a pull.
                    Button(onClick = homeScreenRefreshAction(refreshingState, refreshTokenState), modifier = Modifier.padding(top = 12.dp)) { Text("Reintentar") }
                }
            } else if (tab == "biblioteca" && data == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                // With no list data, an empty MangaListResponse is passed so the grid is still
                // built.
                val shown = data ?: MangaListResponse()
                LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(bottom = 16.dp)) {
                    // Each list item is wrapped as HomeFeedEntry.Manga, and the returned builder
                    // is invoked on this grid scope.
                    HomeScreenGridContent(
                        homeTab = tab,
                        filtersData = filtersState.value,
                        homeFeedEntries = shown.items.map { HomeFeedEntry.Manga(it) },
                        sliderItemsState = sliderItemsState,
                        onOpenManga = onOpenScreen,
                        homeImageLoader = homeImageLoader,
                        homeMeState = homeMeState,
                        hasVipPlan = hasVipPlan,
                        context = context,
                        onQueryChange = onQueryChange,
                        query = query,
                        onPageChange = onPageChange,
                        onHomeTabChange = onTabChange,
                        popularShelfState = popularShelfState,
                        updatedFeedState = updatedFeedState,
                        updatedFeedPageState = updatedFeedPageState,
                        submitHomeSearch = submitHomeSearch,
                        searchDraftState = searchDraftState,
                        dynamicSectionTitle = dynamicSectionTitle,
                        data = shown,
                        posterCardWidth = posterCardWidth,
                        posterCardHeight = posterCardHeight,
                        page = page
                    )(this)
                }
            }
        }
    }
}

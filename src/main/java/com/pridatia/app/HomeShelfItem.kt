/*
 * Renders the "Recien agregados" shelf as one grid item, passing the current slider list and the
 * shared image loader to MangaShelfRow. Its see-all action is built from the query-change,
 * page-change and tab-change callbacks together with the current query.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import coil.ImageLoader

internal class HomeShelfItem(
    private val onOpenManga: (Int) -> Unit,
    private val homeImageLoader: ImageLoader,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit,
    private val sliderItems: MutableState<List<MangaItem>>
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // Reading value during composition subscribes this item to sliderItems, so replacing the
        // list recomposes the shelf.
        val featured = sliderItems.value
        // "Ver todo" opens the library tab on page 1 with the newest feed, as the shelf shows.
        MangaShelfRow(
            title = "Recien agregados",
            items = featured,
            onOpenManga = onOpenManga,
            imageLoader = homeImageLoader,
            onSeeAll = NewSeeAllAction(onQueryChange, query, onPageChange, onHomeTabChange)
        )
    }
}

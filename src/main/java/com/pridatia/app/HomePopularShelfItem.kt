/*
 * Renders the weekly popular shelf as a grid item. Its see-all tap goes to PopularSeeAllAction,
 * which rewrites the query, resets paging to page one and switches the tab.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import coil.ImageLoader

@Composable
internal fun LazyGridItemScope.HomePopularShelfItem(onOpenManga: (Int) -> Unit, homeImageLoader: ImageLoader, onQueryChange: (HomeQuery) -> Unit, query: HomeQuery, onPageChange: (Int) -> Unit, onHomeTabChange: (String) -> Unit, popularShelfItemsDelegate: MutableState<List<MangaItem>>) {
    MangaShelfRow(
        title = "Populares esta semana",
        items = popularShelfItemsDelegate.value,
        onOpenManga = onOpenManga,
        imageLoader = homeImageLoader,
        onSeeAll = PopularSeeAllAction(onQueryChange, query, onPageChange, onHomeTabChange)
    )
}

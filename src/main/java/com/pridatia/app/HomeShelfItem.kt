package com.pridatia.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import coil.ImageLoader

/**
 * Shelf row shown as one grid item; it reads the slider list from state on each composition, so
 * replacing sliderItems.value recomposes the row.
 */
private class HomeShelfItem(
    private val onOpenManga: (Int) -> Unit,
    private val homeImageLoader: ImageLoader,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit,
    private val sliderItems: MutableState<List<MangaItem>>
) : LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        val featured = sliderItems.value
        // The refresh action resets to page 1 with newest-updated sort, then syncs page and tab so
        // all three agree.
        MangaShelfRow(
            title = "Recien agregados",
            items = featured,
            onOpenManga = onOpenManga,
            imageLoader = homeImageLoader,
            onRefreshAction = {
                onQueryChange(
                    query.copy(
                        page = 1,
                        sort = "updated_newest"
                    )
                )
                onPageChange(1)
                onHomeTabChange("updated")
            }
        )
    }
}

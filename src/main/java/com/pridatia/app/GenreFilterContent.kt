package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

/**
 * Returns a LazyList builder: an "all genres" chip first, then one chip per genre keyed by slug,
 * so slugs must be unique within filtersData.genres.
 */
fun genreFilterContent(
    filtersData: MangaFiltersResponse,
    query: HomeQuery,
    onQueryChange: (HomeQuery) -> Unit,
    onPageChange: (Int) -> Unit
): LazyListScope.() -> Unit = {
    item {
        AllGenresChipItem(
            query = query,
            onQueryChange = onQueryChange,
            onPageChange = onPageChange
        )(this)
    }

    items(filtersData.genres, key = { it.slug }) { genre ->
        GenreChip(
            label = genre.name,
            active = query.genre == genre.slug,
            onClick = remember(onQueryChange, query, genre, onPageChange) {
                {
                    // A genre change resets paging to page 1, since the current page may not exist
                    // in the filtered results.
                    onQueryChange(query.copy(genre = genre.slug))
                    onPageChange(1)
                }
            }
        )
    }
}

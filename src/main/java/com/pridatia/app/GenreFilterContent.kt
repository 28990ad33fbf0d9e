package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember

/**
 * Returns a LazyList builder: an "all genres" chip first, then one chip per genre keyed by
 * taxonomy and slug, so those pairs must be unique within filtersData.genres.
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

    val genres = filtersData.genres
    items(
        count = genres.size,
        key = GenreKeyLookup(GenreFilterKey, genres),
        contentType = GenreContentTypeLookup(GenreNullContentType, genres),
    ) { index ->
        val genre = genres[index]
        GenreChip(
            label = genre.name,
            active = query.genre == genre.slug,
            // A genre change resets paging to page 1, since the current page may not exist in the
            // filtered results.
            onClick = remember(onQueryChange, query, genre, onPageChange) { GenreChipClick(onQueryChange, query, genre, onPageChange) }
        )
    }
}

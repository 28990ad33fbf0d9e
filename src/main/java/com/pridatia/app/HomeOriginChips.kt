/*
 * Adds origin filter chips to a lazy row, and each click replaces the query's origin and then
 * resets the page to 1. A chip is active when its value equals the current origin, and a blank
 * origin activates the leading chip. Each click handler is remembered against the query, the
 * callbacks and the option, so a new query gives fresh handlers.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

// Row of origin filter chips: a leading "Todos" chip that clears the origin, then one chip per origin option.
internal class HomeOriginChips(
    private val filtersData: MangaFiltersResponse,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            GenreChip(
                label = "Todos",
                active = query.origin.isBlank(),
                onClick = remember(onQueryChange, query, onPageChange) {{
                    onQueryChange(query.copy(origin = ""))
                    onPageChange(1)
                }})
        }
        val origins = filtersData.origins
        // Item keys come from option values, which must be unique within the list for the lazy
        // row, and every item gets a null content type.
        lazyRow.items(
            items = origins,
            key = { it.value },
            contentType = NoContentType
        ) { option: FilterOption ->
            GenreChip(
                label = option.label,
                active = query.origin == option.value,
                onClick = remember(
                    onQueryChange,
                    query,
                    option,
                    onPageChange
                ) {{
                    onQueryChange(query.copy(origin = option.value))
                    onPageChange(1)
                }}
            )
        }
    }
}

package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

fun statusFilterContent(
    filtersData: MangaFiltersResponse,
    query: HomeQuery,
    onQueryChange: (HomeQuery) -> Unit,
    onPageChange: (Int) -> Unit
): LazyListScope.() -> Unit = {
    item {
        GenreChip(
            label = "Todos",
            active = query.status.isBlank(),
            onClick = remember(onQueryChange, query, onPageChange) {
                {
                    onQueryChange(query.copy(status = ""))
                    onPageChange(1)
                }
            }
        )
    }

    items(filtersData.statuses, key = { it.value }) { status ->
        GenreChip(
            label = status.label,
            active = query.status == status.value,
            onClick = remember(onQueryChange, query, status, onPageChange) {
                {
                    // Page resets to 1 after the status changes.
                    onQueryChange(query.copy(status = status.value))
                    onPageChange(1)
                }
            }
        )
    }
}

package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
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
                    // A blank status means no filter, and that is also what marks this chip as
                    // active.
                    onQueryChange(query.copy(status = ""))
                    onPageChange(1)
                }
            }
        )
    }

    val statuses = filtersData.statuses
    items(
        count = statuses.size,
        key = StatusItemKey(StatusValueSelector, statuses),
        contentType = StatusItemContentType(NullContentType, statuses),
    ) { index ->
        val status = statuses[index]
        // Active only when query.status exactly matches this entry's value.
        GenreChip(
            label = status.label,
            active = query.status == status.value,
            onClick = remember(onQueryChange, query, status, onPageChange) {
                {
                    onQueryChange(query.copy(status = status.value))
                    onPageChange(1)
                }
            }
        )
    }
}

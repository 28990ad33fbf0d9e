package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal fun LazyListScope.FilterOriginRow(
    data: MangaFiltersResponse,
    query: MutableState<HomeQuery>
) {
    item {
        val selected = query.value.origin.isBlank()
        GenreChip(
                label = "Todos",
                active = selected,
                onClick = remember(query) {
                    {
                        query.value = query.value.copy(origin = "")
                    }
                }
        )
    }
    // Keys come from each origin's value, so those values must be unique within the list.
    items(data.origins, key = { it.value }) { option ->
        val selected = query.value.origin == option.value
        GenreChip(
                label = option.label,
                active = selected,
                onClick = remember(query, option) {
                    {
                        query.value = query.value.copy(origin = option.value)
                    }
                }
        )
    }
}

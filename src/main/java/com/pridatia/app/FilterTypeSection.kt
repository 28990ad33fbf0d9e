/*
 * Draws a heading and a horizontal chip row for the chapter-type filter over the shared query
 * state. A chip is selected when its value equals the stored chapterType, and a tap writes back a
 * copy of the current query with only that field changed.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class FilterTypeSection(
    private val data: MangaFiltersResponse,
    private val queryState: MutableState<HomeQuery>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text("Tipo", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item { GenreChip("Todos", readFilterQuery(queryState).chapterType.isBlank()) { writeFilterQuery(queryState, readFilterQuery(queryState).copy(chapterType = "")) } }
            // Option values serve as item keys, so each must be unique in chapterTypes or the lazy
            // row rejects them.
            items(data.chapterTypes, key = { it.value }) { type ->
                GenreChip(type.label, readFilterQuery(queryState).chapterType == type.value) { writeFilterQuery(queryState, readFilterQuery(queryState).copy(chapterType = type.value)) }
            }
        }
    }
}

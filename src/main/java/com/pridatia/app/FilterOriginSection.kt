/*
 * Draws a heading and a horizontal chip row for the origin filter over the shared query state.
 * Each chip is selected when its value matches the stored origin, and a tap writes back a copy of
 * the current query with only the origin changed.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class FilterOriginSection(
    private val data: MangaFiltersResponse,
    private val queryState: MutableState<HomeQuery>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text("Origen", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The leading chip stands for no filter: it is selected while origin is blank, and
            // tapping it stores an empty string.
            item { GenreChip("Todos", readFilterQuery(queryState).origin.isBlank()) { writeFilterQuery(queryState, readFilterQuery(queryState).copy(origin = "")) } }
            data.origins.forEach { origin ->
                item { GenreChip(origin.label, readFilterQuery(queryState).origin == origin.value) { writeFilterQuery(queryState, readFilterQuery(queryState).copy(origin = origin.value)) } }
            }
        }
    }
}

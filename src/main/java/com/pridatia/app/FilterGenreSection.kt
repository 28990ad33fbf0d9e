/*
 * Renders the genre filter as one list item, with a heading above a horizontal chip row. A leading
 * chip clears the genre, and each genre chip writes its slug into the shared query state.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class FilterGenreSection(
    private val data: MangaFiltersResponse,
    private val query: MutableState<HomeQuery>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Title and chip row share a single list item
        scope.item {
            Text("Genero", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    // A blank genre means no filter, and clicking this chip resets the genre to
                    // blank.
                    GenreChip("Todos", query.value.genre.isBlank()) {
                        query.value = query.value.copy(genre = "")
                    }
                }
                items(data.genres, key = GenreFilterKey) {
                    // Matching is by slug, not display name. The copy keeps every other query
                    // field unchanged.
                    GenreChip(it.name, query.value.genre == it.slug) {
                        query.value = query.value.copy(genre = it.slug)
                    }
                }
            }
        }
    }
}

/*
 * Draws the filter panel as a grid item: a column of five headed, horizontally scrolling rows for
 * ranking, genre, status, origin and type. Every row receives the same filter data, current query
 * and two callbacks. The row's content comes from a builder object or function that returns a
 * LazyListScope lambda, which is then invoked on that row's scope. Below the rows, a clear-filters
 * button appears only while the query holds some filter or search text. The search draft state is
 * used only by that button's action.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.FilterSectionItem(
    query: HomeQuery,
    onQueryChange: (HomeQuery) -> Unit,
    searchDraft: MutableState<String>,
    onPageChange: (Int) -> Unit,
    filtersData: MangaFiltersResponse,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = "Ranking",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The builder returns a lambda that expects a LazyListScope. Passing this hands it the
            // row's own scope, so the chips become items of this LazyRow.
            RankingRowScope(filtersData, query, onQueryChange, onPageChange)(this)
        }
        Text(
            text = "Genero",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            genreFilterContent(filtersData, query, onQueryChange, onPageChange)(this)
        }
        Text(
            text = "Estado",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            statusFilterContent(filtersData, query, onQueryChange, onPageChange)(this)
        }
        Text(
            text = "Origen",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            HomeOriginChips(filtersData, query, onQueryChange, onPageChange)(this)
        }
        Text(
            text = "Tipo",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FilterRowBuilder(filtersData, query, onQueryChange, onPageChange)(this)
        }

        // Search counts too, even though no row here edits it. For example, a query whose only
        // non-blank field is search = "abc" still shows the button.
        if (query.ranking.isNotBlank() || query.genre.isNotBlank() || query.status.isNotBlank() || query.origin.isNotBlank() || query.chapterType.isNotBlank() || query.search.isNotBlank()) {
            // The query is not a remember key, so the action stays the same object while the query
            // changes. It is rebuilt only when a callback or the draft state object changes.
            val clearClick = remember(onQueryChange, searchDraft, onPageChange) {
                ClearSearchAction(onQueryChange, onPageChange, searchDraft)
            }
            TextButton(onClick = clearClick) {
                ClearSearchLabel()
            }
        }
    }
}

@Composable
private fun ClearSearchLabel() {
    Text("Limpiar filtros")
}

/*
 * Shows an "Estado" heading above a horizontal row of status chips. An all-status entry comes
 * first, then one chip per status from the filters response. A chip is active when its value
 * equals the query's status, and its click action is remembered per query and option.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.FilterStatusSection(
    data: MangaFiltersResponse,
    query: MutableState<HomeQuery>
) {
    Text("Estado", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // AllStatusItem(query) is called with this row's LazyListScope, so its entries come before
        // the per-status chips.
        AllStatusItem(query)(this)
        items(data.statuses, key = StatusValueSelector) { option ->
            val selected = query.value.status == option.value
            GenreChip(
                label = option.label,
                active = selected,
                onClick = remember(query, option) { SelectStatusAction(option, query) }
            )
        }
    }
}

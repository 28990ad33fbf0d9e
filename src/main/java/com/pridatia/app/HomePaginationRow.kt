/*
 * Draws the previous and next pagination buttons as a lazy grid item, with a page label between
 * them. Each button's enabled state matches the check inside PreviousPageAction or NextPageAction,
 * so a click reaches onPageChange only when the move is allowed. The buttons count from the
 * caller's page argument, while the label reads both the page and the total from the response.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyGridItemScope.HomePaginationRow(page: Int, onPageChange: (Int) -> Unit, response: MangaListResponse) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, on page 3 a click calls onPageChange(2), and on page 1 the button is
        // disabled.
        Button(
            onClick = PreviousPageAction(page, onPageChange),
            enabled = page > 1
        ) {
            Text(stringResource(R.string.common_previous))
        }
        Text(text = "Pagina " + response.pagination.page + " / " + response.pagination.totalPages, style = MaterialTheme.typography.bodySmall)
        Button(
            onClick = NextPageAction(response, onPageChange, page),
            enabled = response.pagination.hasNext
        ) {
            Text(stringResource(R.string.common_next))
        }
    }
}

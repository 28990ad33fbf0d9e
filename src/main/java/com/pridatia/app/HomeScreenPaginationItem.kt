/*
 * Draws the pagination row as a grid item: a Prev button and a next button on either side of a
 * page indicator. Both buttons act on the shared page counter, so a click changes the page being
 * requested. The indicator and the next button read the loaded response's pagination data, so the
 * state must already be Success.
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HomeScreenPaginationItem(
    private val updatedState: LoadState<MangaListResponse>,
    private val updatedFeedPage: MutableIntState,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Prev is enabled only above page 1, so it is disabled on page 1. Its click
                // handler comes from homeScreenPreviousPageAction.
                Button(
                onClick = homeScreenPreviousPageAction(updatedFeedPage),
                enabled = updatedFeedPage.value > 1,
                ) { Text("Prev") }

            // Precondition: the state must be Success, or this cast throws. After the cast, data
            // is smart-cast and readable by the text and the next button below.
            updatedState as LoadState.Success
                Text(
                    "Pagina ${updatedState.data.pagination.page} / ${updatedState.data.pagination.totalPages}",
                style = MaterialTheme.typography.bodySmall,
            )

                // Enabled from hasNext, so the button is disabled on the last page. The handler's
                // own hasNext check guards the same case a second time.
                Button(
                onClick = HomeScreenNextPageAction(updatedState, updatedFeedPage),
                enabled = updatedState.data.pagination.hasNext,
                ) { Text("Urmator") }
        }
    }
}

/*
 * Draws the wall pager bar: a previous button, a "page / total" label and a next button, spread
 * across the row. Both buttons share the caller's page counter with the actions they build, so a
 * click changes the counter and recomposition refreshes the label and enabled states. Pagination
 * is read from the load state, which must already be Success.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Suppress("FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.UserProfilePagerRow(
    wallPageDelegate: MutableIntState,
    wallLoadState: LoadState<ReaderCommentsResponse>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Button(
            onClick = remember(wallPageDelegate) { UserProfilePageDownAction(wallPageDelegate) },
            enabled = wallPageDelegate.intValue > 1,
        ) {
            Text("Precedente")
        }
        // Throws ClassCastException for any non-Success state, so this row must only be shown once
        // the wall has loaded.
        val success = wallLoadState as LoadState.Success<ReaderCommentsResponse>
        Text(
            text = "Pagina ${success.data.pagination.page} / ${max(1, success.data.pagination.totalPages)}",
            style = MaterialTheme.typography.bodySmall,
        )
        Button(
            onClick = remember(wallLoadState, wallPageDelegate) { UserProfilePageUpAction(wallLoadState, wallPageDelegate) },
            enabled = success.data.pagination.hasNext,
        ) {
            Text("Successiva")
        }
    }
}

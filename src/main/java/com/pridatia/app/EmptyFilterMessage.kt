/*
 * Grid item content that shows a muted notice only when the list response has no items, and
 * renders nothing otherwise.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Written as a composable function object so an instance can be passed wherever the grid expects
 * item content.
 */
internal class EmptyFilterMessage(private val data: MangaListResponse) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // With one or more items, nothing is emitted.
        if (data.items.isEmpty()) {
            Text(
                text = "No hay mangas para este filtro.",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/*
 * Draws the chapter list's pager row as a lazy list item. Both buttons only write a target page
 * into the shared chapterPage state. currentPage is fixed at construction, so the label and the
 * button limits change only when a new item is built.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Barra de paginación de la lista de capítulos: botón de página anterior,
 * texto "Pagina n / m" y botón de página siguiente.
 */
internal class PageNavigationItem(
    private val currentPage: Int,
    private val totalPages: Int,
    private val chapterPage: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Enabled only above page 1, so from page 3 a click stores 2, and page 1 never yields
            // 0.
            Button(onClick = { if (currentPage > 1) chapterPage.intValue = currentPage - 1 }, enabled = currentPage > 1, content = previousPageButtonContent)
            Text("Pagina $currentPage / $totalPages", style = MaterialTheme.typography.bodySmall)
            // From page 2 of 5 a click stores 3. The button stays disabled at totalPages, or when
            // totalPages is 0.
            Button(onClick = { if (currentPage < totalPages) chapterPage.intValue = currentPage + 1 }, enabled = currentPage < totalPages, content = nextPageButtonContent)
        }
    }
}

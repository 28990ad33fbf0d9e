/*
 * Renders the library entry at a lazy-list index as a padded cover card showing its manga's title,
 * cover and status label.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.LibraryItemContent(
    index: Int,
    items: List<LibraryItem>,
    onOpenManga: (Int) -> Unit
) {
    // The index must lie within items, or this lookup throws.
    val item = items[index]
    MangaCoverCard(
        title = item.manga.title,
        cover = item.manga.cover,
        onClick = OpenMangaCardAction(onOpenManga, item),
        subtitle = item.statusLabel,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}

/*
 * Draws the feed entry at a given index as a list row rather than a poster card. Manga entries go
 * to UpdatedMangaListItem with the shared image loader and the open callback, padded 12dp
 * horizontally and 4dp vertically. Banner entries emit nothing in this slot.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.ImageLoader

internal class HomeItemsDefaultContent(
    private val items: List<HomeFeedEntry>,
    private val homeImageLoader: ImageLoader,
    private val onOpenManga: (Int) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        when (val entry = items[index]) {
            is HomeFeedEntry.Banner -> Unit
            is HomeFeedEntry.Manga -> UpdatedMangaListItem(
                manga = entry.item,
                imageLoader = homeImageLoader,
                onOpenManga = onOpenManga,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            )
        }
    }
}

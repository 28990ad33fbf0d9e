/*
 * Draws the home grid entry at a given index as a poster card sized by the constructor's width and
 * height. Banner entries draw nothing here. Manga entries pass their title, cover and
 * locked-chapter flag, with the shared image loader, to MangaPosterCard. Their click is wired to
 * an OpenMangaAction built from the open callback and that manga.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader

internal class HomeItemContent(
    private val items: List<HomeFeedEntry>,
    private val homeImageLoader: ImageLoader,
    private val posterCardWidth: Dp,
    private val posterCardHeight: Dp,
    private val onOpenManga: (Int) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws from the list lookup
        // before anything is drawn.
        when (val entry = items[index]) {
            is HomeFeedEntry.Banner -> Unit
            is HomeFeedEntry.Manga -> {
                val manga = entry.item
                MangaPosterCard(
                    title = manga.title,
                    coverUrl = manga.cover,
                    onClick = OpenMangaAction(onOpenManga, manga),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    imageLoader = homeImageLoader,
                    width = posterCardWidth,
                    height = posterCardHeight,
                    showLockedBadge = manga.hasLockedChapters
                )
            }
        }
    }
}

/*
 * Draws one shelf entry at an index as a MangaPosterCard, passing the item's title, cover,
 * locked-chapter flag and an action that reports the item's id.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import coil.ImageLoader

class MangaShelfItemContent(private val items: List<Any?>, private val imageLoader: ImageLoader, private val onOpenManga: (Int) -> Unit) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Every element must be a MangaItem; null or any other type makes the cast throw.
        val item = items[index] as com.pridatia.app.MangaItem
        com.pridatia.app.MangaPosterCard(
            title = item.title,
            coverUrl = item.cover,
            onClick = MangaShelfOpenMangaAction(onOpenManga, item),
            imageLoader = imageLoader,
            showLockedBadge = item.hasLockedChapters,
        )
    }
}

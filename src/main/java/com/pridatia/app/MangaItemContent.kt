/*
 * Renders the supported manga at a lazy-list index as a padded cover card whose subtitle shows its
 * supported chapter count.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.MangaItemContent(
    index: Int,
    items: List<SupportedManga>,
    onOpenManga: (Int) -> Unit
) {
    val manga = items[index]
    // Keyed on the callback and the manga, so the same click action is reused across
    // recompositions until either one changes.
    val onClick = remember(onOpenManga, manga) { OpenSupportedMangaAction(onOpenManga, manga) }

    MangaCoverCard(
        title = manga.title,
        cover = manga.cover,
        onClick = onClick,
        subtitle = "${manga.supportedChapters} capitulos apoyados",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}

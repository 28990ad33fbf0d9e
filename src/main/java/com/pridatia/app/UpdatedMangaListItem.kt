package com.pridatia.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil.ImageLoader

/**
 * A recently updated manga as a row, with its latest chapters under the title.
 */
@Composable
internal fun UpdatedMangaListItem(manga: MangaItem, imageLoader: ImageLoader, onOpenManga: (Int) -> Unit, modifier: Modifier = Modifier) {
    val chapters = remember(manga.id) { mutableStateOf(AppCache.recentChaptersByMangaId[manga.id]) }
    LaunchedEffect(manga.id) {
        if (chapters.value != null) return@LaunchedEffect
        // A failed load leaves the row with the title's latest chapter only.
        val result = runApiCall { fetchUpdatedMangaChapters(manga) }
        if (result is LoadState.Success) {
            AppCache.recentChaptersByMangaId[manga.id] = result.data.items
            chapters.value = result.data.items
        }
    }
    val lines = chapters.value.orEmpty().map { chapter -> listOf(chapter.title.ifBlank { chapter.label }, chapter.date).filter { it.isNotBlank() }.joinToString(" · ") }
    MangaCoverCard(
        title = manga.title,
        cover = manga.cover,
        onClick = UpdatedMangaListItemOpenAction(onOpenManga, manga),
        modifier = modifier,
        subtitle = lines.ifEmpty { listOf(manga.latestChapterTitle) }.joinToString("\n")
    )
}

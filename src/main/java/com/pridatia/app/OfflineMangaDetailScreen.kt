package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun OfflineMangaDetailScreen(mangaId: Int, onBack: () -> Unit, onOpen: (Int, Int, String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val manga = remember { mutableStateOf<OfflineMangaRecord?>(null) }
    val loading = remember { mutableStateOf(true) }
    val pendingDeleteChapter = remember { mutableStateOf<OfflineChapterRecord?>(null) }
    LaunchedEffect(mangaId) { reloadOfflineMangaData(context, mangaId, manga, loading) }

    val record = manga.value
    Column(Modifier.fillMaxSize()) {
        OfflineTopBar(record?.title?.ifBlank { null } ?: "Manga $mangaId", onBack)
        when {
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            record == null -> Text("Este manga ya no tiene capitulos descargados.", modifier = Modifier.padding(MvSpacing.lg))
            else -> LazyColumn(contentPadding = PaddingValues(MvSpacing.md), verticalArrangement = Arrangement.spacedBy(MvSpacing.sm)) {
                if (record.genres.isNotEmpty()) {
                    item { Text(record.genres.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
                val chapters = record.chapters.sortedWith(ChapterIndexDescending())
                items(count = chapters.size, key = OfflineChapterItemKey({ "${it.index}|${it.chapterSlug}" }, chapters), contentType = OfflineChapterContentType(OfflineChapterNullContentType, chapters)) {
                    val chapter = chapters[it]
                    OfflineChapterRow(chapter, { onOpen(mangaId, chapter.index, chapter.chapterSlug) }, { pendingDeleteChapter.value = chapter })
                }
            }
        }
    }
    val target = pendingDeleteChapter.value
    if (target != null) {
        AlertDialog(
            onDismissRequest = OfflineMangaDetailClearPendingAction(pendingDeleteChapter),
            title = { Text("Eliminar capitulo") },
            text = { Text("Se borrara ${target.title.ifBlank { "Capitulo ${target.index}" }} del dispositivo.") },
            confirmButton = {
                TextButton(onClick = OfflineMangaDetailLaunchAction(scope, onBack, context, mangaId, target, pendingDeleteChapter, loading, manga)) { Text("Eliminar") }
            },
            dismissButton = { TextButton(onClick = OfflineMangaDetailClearPendingAction(pendingDeleteChapter)) { Text("Cancelar") } }
        )
    }
}

@Composable
private fun OfflineChapterRow(chapter: OfflineChapterRecord, onRead: () -> Unit, onDelete: () -> Unit) {
    // Files can go while the manifest stays (storage cleared by hand); such a chapter says so.
    val missing = remember(chapter) { !offlineChapterFilesPresent(chapter) }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
    ) {
        Row(Modifier.fillMaxWidth().padding(MvSpacing.sm), horizontalArrangement = Arrangement.spacedBy(MvSpacing.sm),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(chapter.title.ifBlank { "Capitulo ${chapter.index}" }, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    when {
                        missing -> "Archivos no encontrados"
                        chapter.contentType == "novela" -> "Novela"
                        else -> "${chapter.pages.size} paginas"
                    },
                    style = MaterialTheme.typography.bodySmall,
                    color = if (missing) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Button(onClick = onRead, enabled = !missing) { Text("Leer") }
            TextButton(onClick = onDelete) { Text("Eliminar") }
        }
    }
}

/**
 * A manga chapter needs every saved page; a novel's text lives in the manifest itself.
 */
internal fun offlineChapterFilesPresent(chapter: OfflineChapterRecord): Boolean =
    chapter.pages.all { File(it).exists() } && (chapter.contentType != "manga" || chapter.pages.isNotEmpty())

/**
 * Reads the manga's manifest again; null when nothing of it is stored any more.
 */
internal suspend fun reloadOfflineMangaData(context: Context, mangaId: Int, manga: MutableState<OfflineMangaRecord?>, loading: MutableState<Boolean>) {
    manga.value = withContext(Dispatchers.IO) { localManga(context, mangaId) }
    loading.value = false
}

/**
 * Deletes the chapter's files and its manifest entry.
 */
internal class OfflineMangaDetailReloadWork(
    private val context: Context,
    private val mangaId: Int,
    private val targetChapter: OfflineChapterRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OfflineReaderStore.removeChapter(context, mangaId, targetChapter.index, targetChapter.chapterSlug)
    }
}

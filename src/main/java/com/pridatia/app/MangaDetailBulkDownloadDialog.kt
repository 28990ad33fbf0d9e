/*
 * Shows the bulk download chapter picker as a dialog and draws nothing while its visibility flag
 * is false. It reads and writes the screen's states: the selected keys, the downloaded keys, the
 * downloading keys and the manga state. Because of this, the checkboxes, the per-row notes and the
 * chapter rows behind the dialog all react to the same sets. Chapters are identified everywhere by
 * the key "index|slug". Action objects built from these states handle the toggle-all, each
 * checkbox, confirm and dismiss.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The chapter picker the detail's download button opens (MangaDetailBulkDownload preselects all);
 * the detail screen keeps the states so its rows show what is downloading and downloaded.
 */
@Composable
internal fun MangaDetailBulkDownloadDialog(
    scope: CoroutineScope,
    context: Context,
    mangaId: Int,
    chaptersForDialog: List<ChapterItem>?,
    onAuthRequired: () -> Unit,
    bulkDownloadingState: MutableState<Boolean>,
    selectedBulkDownloadKeysState: MutableState<Set<String>>,
    showBulkDownloadDialogState: MutableState<Boolean>,
    downloadedChapterKeysState: MutableState<Set<String>>,
    downloadingChapterKeysState: MutableState<Set<String>>,
    mangaStateState: MutableState<LoadState<MangaItem>>
) {
    // The early return puts the visibility check here, so callers can invoke this every frame
    // without a condition of their own.
    if (!showBulkDownloadDialogState.value) return
    AlertDialog(
        onDismissRequest = DismissBulkDownloadDialog(showBulkDownloadDialogState),
        title = { Text("Descargar capitulos") },
        text = {
            Column {
                // One button selects or clears every chapter. Its label comes from the same list
                // and selection, so it tracks what a tap will do.
                TextButton(onClick = ToggleAllChaptersClick(chaptersForDialog, selectedBulkDownloadKeysState),
                    content = ToggleAllChaptersLabel(chaptersForDialog, selectedBulkDownloadKeysState).content)
                // The height cap keeps a long chapter list scrolling inside the dialog instead of
                // pushing the buttons off screen.
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // A null chapter list renders as an empty list rather than failing.
                    items(chaptersForDialog.orEmpty(), key = ChapterKeyMapper) { chapter ->
                        val key = "${chapter.index}|${chapter.chapterSlug}"
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = key in selectedBulkDownloadKeysState.value,
                                onCheckedChange = ChapterCheckedChange(key, selectedBulkDownloadKeysState))
                            // A chapter that is already downloaded shows only "(descargado)", even
                            // if it is also locked, because the first matching branch wins.
                            val note = when {
                                key in downloadedChapterKeysState.value -> " (descargado)"
                                chapter.isLocked -> " (bloqueado)"
                                else -> ""
                            }
                            // An untitled chapter falls back to its number. For example, index 7
                            // reads "Capitulo 7".
                            Text(chapter.title.ifBlank { "Capitulo ${chapter.index}" } + note)
                        }
                    }
                }
            }
        },
        confirmButton = {
            Button(
                onClick = BulkDownloadClick(scope, bulkDownloadingState, selectedBulkDownloadKeysState, showBulkDownloadDialogState,
                    chaptersForDialog, context, mangaId, onAuthRequired, downloadedChapterKeysState, downloadingChapterKeysState, mangaStateState),
                content = BulkDownloadButtonLabel(bulkDownloadingState).content
            )
        },
        dismissButton = { TextButton(onClick = DismissBulkDownloadDialog(showBulkDownloadDialogState)) { Text("Cancelar") } }
    )
}

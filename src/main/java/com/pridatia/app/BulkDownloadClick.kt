/*
 * Runs a bulk chapter download when invoked as a click handler: it blocks repeat clicks, closes
 * the dialog, then in a coroutine filters the selected chapters, fetches and saves each one in
 * turn, and reports results by toast. It shares several Compose states with the dialog and the
 * chapter list, keyed by the index|slug string, so progress and completion show up while the loop
 * runs.
 */
package com.pridatia.app

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BulkDownloadClick(
    private val scope: CoroutineScope,
    private val bulkDownloadingState: MutableState<Boolean>,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
    private val showBulkDownloadDialogState: MutableState<Boolean>,
    private val chaptersForDialog: List<ChapterItem>?,
    private val context: Context,
    private val mangaId: Int,
    private val onAuthRequired: () -> Unit,
    private val downloadedChapterKeysState: MutableState<Set<String>>,
    private val downloadingChapterKeysState: MutableState<Set<String>>,
    private val mangaStateState: MutableState<LoadState<MangaItem>>,
) : () -> Unit {
    private var bulkDownloading by bulkDownloadingState
    private var selectedBulkDownloadKeys by selectedBulkDownloadKeysState
    private var showBulkDownloadDialog by showBulkDownloadDialogState
    private var downloadedChapterKeys by downloadedChapterKeysState
    private var downloadingChapterKeys by downloadingChapterKeysState
    private val mangaState by mangaStateState

    override fun invoke() {
        // Returns without doing anything when a run is active or nothing is selected; the flag is
        // set before launching, so a second tap during a run is ignored.
        if (bulkDownloading || selectedBulkDownloadKeys.isEmpty()) return
        bulkDownloading = true
        showBulkDownloadDialog = false
        scope.launch {
            // Only selected chapters that are unlocked and not downloaded yet.
            val selected = (chaptersForDialog ?: emptyList())
                .filter { "${it.index}|${it.chapterSlug}" in selectedBulkDownloadKeys }
                .filter { !it.isLocked && "${it.index}|${it.chapterSlug}" !in downloadedChapterKeys }
            // Example: with three selected chapters, one locked and one already downloaded, one
            // chapter remains. If none remain, the flag is reset here because the reset at the end
            // is never reached.
            if (selected.isEmpty()) {
                bulkDownloading = false
                showBulkDownloadDialog = false
                Toast.makeText(context, "No hay capítulos válidos para descargar.", Toast.LENGTH_LONG).show()
                return@launch
            }

            var ok = 0
            selected.forEach { item ->
                val key = "${item.index}|${item.chapterSlug}"
                // Each key is added before its fetch and removed after it, whatever the outcome,
                // so this run adds at most one key at a time.
                downloadingChapterKeys = downloadingChapterKeys + key
                when (val detail = runApiCall { ApiClient.api.getChapter(mangaId, item.index, item.chapterSlug) }) {
                    is LoadState.Success -> {
                        // Manga metadata is passed as null unless the manga has loaded
                        // successfully; ok counts only the saves that succeeded.
                        val saved = OfflineReaderStore.saveChapter(context, mangaId, (mangaState as? LoadState.Success)?.data, detail.data)
                        saved.fold(
                            onSuccess = { ok += 1; downloadedChapterKeys = downloadedChapterKeys + key },
                            onFailure = { Toast.makeText(context, it.message ?: "No se pudo descargar un capítulo.", Toast.LENGTH_LONG).show() }
                        )
                    }
                    is LoadState.AuthRequired -> onAuthRequired()
                    is LoadState.Error -> Toast.makeText(context, detail.message, Toast.LENGTH_LONG).show()
                    else -> Unit
                }
                downloadingChapterKeys = downloadingChapterKeys - key
            }
            if (ok > 0) {
                Toast.makeText(context, "$ok capítulos descargados.", Toast.LENGTH_SHORT).show()
            }
            bulkDownloading = false
            showBulkDownloadDialog = false
        }
    }
}

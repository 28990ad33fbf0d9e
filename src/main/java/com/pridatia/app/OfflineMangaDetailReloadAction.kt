/*
 * Runs OfflineMangaDetailReloadWork for the target chapter on the IO dispatcher, then clears the
 * pending chapter, raises loading and reloads the manga into shared state. The reload starts only
 * after the IO work returns.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OfflineMangaDetailReloadAction(
    private val onBack: () -> Unit,
    private val context: Context,
    private val mangaId: Int,
    private val targetChapter: OfflineChapterRecord,
    private val pendingDeleteChapter: MutableState<OfflineChapterRecord?>,
    private val loading: MutableState<Boolean>,
    private val manga: MutableState<OfflineMangaRecord?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // withContext suspends until the IO block finishes, and its result is discarded.
        withContext(Dispatchers.IO, OfflineMangaDetailReloadWork(context, mangaId, targetChapter))
        // These state writes run after withContext returns, back on the caller's dispatcher rather
        // than IO.
        pendingDeleteChapter.value = null
        // The flag is raised before the reload call, which receives the same loading state.
        loading.value = true
        reloadOfflineMangaData(context, mangaId, manga, loading)
        // Leave the screen once the manga no longer exists
        if (manga.value == null) onBack()
    }
}

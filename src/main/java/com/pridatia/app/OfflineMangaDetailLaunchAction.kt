/*
 * Starts the chapter work and manga reload as a coroutine in the given scope and returns at once.
 * Every constructor value except the scope is passed unchanged to OfflineMangaDetailReloadAction,
 * which does the actual work.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfflineMangaDetailLaunchAction(
    private val scope: CoroutineScope,
    private val onBack: () -> Unit,
    private val context: Context,
    private val mangaId: Int,
    private val targetChapter: OfflineChapterRecord,
    private val pendingDeleteChapter: MutableState<OfflineChapterRecord?>,
    private val loading: MutableState<Boolean>,
    private val manga: MutableState<OfflineMangaRecord?>
) : () -> Unit {
    override operator fun invoke() {
        // Each call launches its own coroutine, and nothing here stops two launches from
        // overlapping.
        scope.launch(block = OfflineMangaDetailReloadAction(
            onBack,
            context,
            mangaId,
            targetChapter,
            pendingDeleteChapter,
            loading,
            manga
        ))
    }
}

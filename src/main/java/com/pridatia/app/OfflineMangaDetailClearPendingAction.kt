/*
 * Resets the shared pending-delete chapter state to null, dropping any chapter awaiting deletion.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class OfflineMangaDetailClearPendingAction(
    private val pendingDeleteChapter: MutableState<OfflineChapterRecord?>
) : () -> Unit {
    override operator fun invoke() {
        pendingDeleteChapter.value = null
    }
}

/*
 * Switches the bulk selection between every chapter and none.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class ToggleAllChaptersClick(
    private val chaptersForDialog: List<ChapterItem>?,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
) : () -> Unit {
    private var selectedBulkDownloadKeys by selectedBulkDownloadKeysState

    override fun invoke() {
        val allKeys = chaptersForDialog.orEmpty().map { "${it.index}|${it.chapterSlug}" }.toSet()
        // Only the sizes are compared. With five distinct keys, three selected becomes all five
        // and five selected becomes empty; a null chapter list gives an empty allKeys.
        selectedBulkDownloadKeys = if (selectedBulkDownloadKeys.size == allKeys.size) {
            emptySet()
        } else {
            allKeys
        }
    }
}

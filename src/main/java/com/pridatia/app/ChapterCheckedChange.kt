/*
 * Adds or removes one chapter key in the shared bulk selection when a checkbox changes, assigning
 * a new set each time so the state holder receives a fresh value.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class ChapterCheckedChange(
    private val chapterKey: String,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
) : (Boolean) -> Unit {
    private var selectedBulkDownloadKeys by selectedBulkDownloadKeysState

    override fun invoke(checked: Boolean) {
        selectedBulkDownloadKeys = if (checked) selectedBulkDownloadKeys + chapterKey else selectedBulkDownloadKeys - chapterKey
    }
}

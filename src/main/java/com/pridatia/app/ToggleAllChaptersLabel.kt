/*
 * Chooses the select-all or deselect-all text for the toggle button from the current selection.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

internal class ToggleAllChaptersLabel(
    private val chaptersForDialog: List<ChapterItem>?,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
) {
    private val selectedBulkDownloadKeys by selectedBulkDownloadKeysState

    /**
     * Shows the deselect text when the selection count equals the chapter list size, for example
     * four selected keys with four chapters; a null list counts as zero.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = if (selectedBulkDownloadKeys.size == (chaptersForDialog?.size ?: 0)) {
                "Deseleccionar todos"
            } else {
                "Seleccionar todos"
            },
        )
    }
}

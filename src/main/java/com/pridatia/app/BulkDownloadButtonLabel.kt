/*
 * Renders the bulk download button text from a shared Boolean state, showing the in-progress label
 * while a bulk download runs and the default label otherwise.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

internal class BulkDownloadButtonLabel(
    private val bulkDownloadingState: MutableState<Boolean>,
) {
    private val bulkDownloading by bulkDownloadingState

    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = if (bulkDownloading) "Descargando..." else "Descargar",
        )
    }
}

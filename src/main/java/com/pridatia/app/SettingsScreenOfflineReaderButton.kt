/*
 * Draws a full-width button for opening the offline reader; the click just calls
 * onOpenOfflineReader, leaving navigation to the caller.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SettingsScreenOfflineReaderButton(
    onOpenOfflineReader: () -> Unit
) {
    Button(
        onClick = {
            onOpenOfflineReader()
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        androidx.compose.material3.Text("Abrir lector offline")
    }
}

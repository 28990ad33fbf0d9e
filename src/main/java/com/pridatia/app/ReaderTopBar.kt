/*
 * Draws the reader's top row: a back button, the active chapter title, an auto-scroll play/pause
 * button and a settings button. It keeps no state of its own. It reads and writes MutableState
 * flags owned by its caller, including the same auto-scroll pair that AutoScrollDragHandler
 * receives, so taps here and drags there act on one shared state. Because these flags are read
 * during composition, changing them recomposes the icons.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class ReaderTopBar(
    private val onBack: () -> Unit,
    private val activeChapter: ChapterResponse,
    private val showReaderSettings: MutableState<Boolean>,
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(34.dp),
                content = { Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = "Volver", tint = Color.White) })
            // Weight 1f gives the title all the width the three 34dp buttons leave, so a long
            // title is cut to one ellipsized line instead of pushing the buttons out of the row.
            Text(activeChapter.title, modifier = Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // While auto-scroll is enabled, a tap flips the paused flag: paused=false becomes
            // true, and the next tap clears it. While it is disabled, a tap enables it and clears
            // paused, so scrolling runs at once. The icon shows Pause only when enabled and not
            // paused, and PlayArrow otherwise.
            IconButton(
                onClick = { if (autoScrollEnabled.value) { autoScrollPausedByUser.value = !autoScrollPausedByUser.value; if (!autoScrollPausedByUser.value) autoScrollEnabled.value = true } else { autoScrollEnabled.value = true; autoScrollPausedByUser.value = false } },
                modifier = Modifier.size(34.dp),
                content = { Icon(imageVector = if (autoScrollEnabled.value && !autoScrollPausedByUser.value) Icons.Rounded.Pause else Icons.Rounded.PlayArrow, contentDescription = if (autoScrollEnabled.value && !autoScrollPausedByUser.value) "Pausar desplazamiento automático" else "Activar desplazamiento automático", tint = Color.White) }
            )
            // Sets the flag to true rather than toggling it, so repeated taps keep the settings
            // requested.
            IconButton(onClick = { showReaderSettings.value = true }, modifier = Modifier.size(34.dp), content = { Icon(imageVector = Icons.Rounded.Settings, contentDescription = "Opciones", tint = Color.White) })
        }
    }
}

/*
 * Marks auto-scroll as paused by the user for as long as a drag lasts; ending or cancelling the
 * drag clears the pause.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectAutoScrollDrag(
    autoScrollEnabled: MutableState<Boolean>,
    autoScrollPausedByUser: MutableState<Boolean>
) {
    // With auto-scroll off, no drags are watched at all.
    if (!autoScrollEnabled.value) return
    detectDragGestures(
        onDragStart = { autoScrollPausedByUser.value = true },
        onDragEnd = { autoScrollPausedByUser.value = false },
        onDragCancel = { autoScrollPausedByUser.value = false },
        onDrag = { _, _ -> }
    )
}

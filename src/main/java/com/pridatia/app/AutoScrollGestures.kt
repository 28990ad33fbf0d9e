/*
 * Marks auto-scroll as paused by the user for exactly the span of a drag, from drag start until
 * its end or cancel.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectAutoScrollGestures(autoScrollEnabled: MutableState<Boolean>, autoScrollPausedByUser: MutableState<Boolean>) {
    // Enabled is read only on entry; when it is false, drags are never tracked.
    if (!autoScrollEnabled.value) return
    detectDragGestures(
        onDragStart = { autoScrollPausedByUser.value = true },
        onDragEnd = { autoScrollPausedByUser.value = false },
        onDragCancel = { autoScrollPausedByUser.value = false },
        onDrag = { _: PointerInputChange, _: Offset -> }
    )
}

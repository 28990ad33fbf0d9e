/*
 * Pauses auto-scroll while the user drags: a drag start sets the paused flag, and a drag end or
 * cancel clears it. Drag movement itself is ignored.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class AutoScrollDragDetector(
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>,
) {
    suspend fun detect(scope: PointerInputScope) {
        // The enabled flag is read once per call, so no drag detection is installed if auto-scroll
        // is off at that moment.
        if (!autoScrollEnabled.value) return
        scope.detectDragGestures(
            onDragStart = { autoScrollPausedByUser.value = true },
            onDragEnd = { autoScrollPausedByUser.value = false },
            onDragCancel = { autoScrollPausedByUser.value = false },
            onDrag = { _, _ -> },
        )
    }
}

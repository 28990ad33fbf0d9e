package com.pridatia.app

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// While auto-scroll is on, a user drag pauses it until the drag ends or is cancelled.
internal suspend fun PointerInputScope.pauseAutoScrollOnDrag(
    autoScrollEnabled: MutableState<Boolean>,
    autoScrollPausedByUser: MutableState<Boolean>
) {
    // This is checked only when the gesture block starts, so a later change to the flag applies
    // only after the block restarts.
    if (!autoScrollEnabled.value) return
    detectDragGestures(
        onDragStart = { autoScrollPausedByUser.value = true },
        onDragEnd = { autoScrollPausedByUser.value = false },
        onDragCancel = { autoScrollPausedByUser.value = false },
        onDrag = { _, _ -> }
    )
}

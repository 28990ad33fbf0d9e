/*
 * Pauses auto-scroll while the user drags. When auto-scroll is on, each drag phase goes to a
 * callback object built around the shared paused flag.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class AutoScrollDragHandler(
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Checked once per call: if auto-scroll is off at that moment, this call returns and
        // detects no drags.
        if (!autoScrollEnabled.value) return
        scope.detectDragGestures(
            onDragStart = AutoScrollPauseOnTap(autoScrollPausedByUser),
            onDragEnd = AutoScrollResumeAction(autoScrollPausedByUser),
            onDragCancel = AutoScrollStopAction(autoScrollPausedByUser),
            onDrag = AutoScrollIgnoredChange
        )
    }
}

/*
 * Shows or hides the reader controls on each tap by flipping one shared MutableState flag that the
 * caller owns.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ControlsTapHandler(private val controlsVisible: MutableState<Boolean>) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { controlsVisible.value = !controlsVisible.value })
    }
}

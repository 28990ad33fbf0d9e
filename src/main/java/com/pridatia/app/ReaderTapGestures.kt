/*
 * Each tap flips the shared controls-visible flag, so successive taps alternately show and hide
 * the reader controls.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectReaderTaps(controlsVisible: MutableState<Boolean>) {
    detectTapGestures(onTap = { controlsVisible.value = !controlsVisible.value })
}

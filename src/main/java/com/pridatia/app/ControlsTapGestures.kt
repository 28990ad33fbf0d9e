/*
 * Each tap anywhere in the scope flips the reader controls between shown and hidden, and no other
 * gesture is handled.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectControlsTap(controlsVisible: MutableState<Boolean>) {
    detectTapGestures(onTap = { controlsVisible.value = !controlsVisible.value })
}

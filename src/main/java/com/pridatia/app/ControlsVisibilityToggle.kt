/*
 * Flips the shared controls-visibility state each time the object is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class ControlsVisibilityToggle(
    private val controlsVisible: MutableState<Boolean>,
) {
    operator fun invoke() {
        controlsVisible.value = !controlsVisible.value
    }
}

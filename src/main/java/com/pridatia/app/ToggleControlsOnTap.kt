/*
 * Each tap flips the shared controls-visible flag, whatever the tap position.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ToggleControlsOnTap(
    private val controlsVisible: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
            controlsVisible.value = !controlsVisible.value
    }
}

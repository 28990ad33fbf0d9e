/*
 * A no-argument callback that flips the shared controls-visible flag, showing hidden controls and
 * hiding shown ones.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

private class ReaderControlsToggle(
    private val controlsVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        controlsVisible.value = !controlsVisible.value
    }
}

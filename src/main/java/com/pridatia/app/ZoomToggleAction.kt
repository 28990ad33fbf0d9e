/*
 * Toggles zoom when invoked. Above 1.05, for example at 1.5, it resets the scale to 1 and the
 * offset to zero. At 1.05 or below it sets the scale to 2.5 and keeps the offset, and the position
 * is unused.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ZoomToggleAction(
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        when {
            readZoomScale(scaleState) > 1.05f -> {
                writeZoomScale(scaleState, 1f)
                writeZoomOffset(offsetState, Offset.Zero)
            }
            else -> {
                writeZoomScale(scaleState, 2.5f)
            }
        }
    }
}

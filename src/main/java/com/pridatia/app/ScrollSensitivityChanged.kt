/*
 * Callback that stores each new scroll sensitivity value in its state holder.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ScrollSensitivityChanged(private val scrollSensitivity: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) = setScrollSensitivity(scrollSensitivity, v)
}

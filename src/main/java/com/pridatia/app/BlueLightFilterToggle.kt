/*
 * Callback that writes the blue light filter on/off value straight into its state holder.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class BlueLightFilterToggle(private val blueLightFilterEnabled: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) = setBlueLightFilterEnabled(blueLightFilterEnabled, b)
}

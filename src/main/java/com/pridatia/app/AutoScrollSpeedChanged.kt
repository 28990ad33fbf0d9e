/*
 * Callback that writes each new auto-scroll speed value into its shared state holder.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class AutoScrollSpeedChanged(private val autoScrollSpeed: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) = setAutoScrollSpeed(autoScrollSpeed, v)
}

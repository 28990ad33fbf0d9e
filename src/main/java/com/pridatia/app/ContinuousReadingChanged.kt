/*
 * Toggle callback that writes the switch's new value straight into the continuous-reading state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ContinuousReadingChanged(
    private val continuousReadingEnabled: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setContinuousReadingEnabled(continuousReadingEnabled, value)
    }
}

/*
 * Stores each new auto-scroll enabled value in its shared state. When the value is false, it also
 * resets the user-pause flag to false.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class AutoScrollEnabledChanged(
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        setAutoScrollEnabled(autoScrollEnabled, b)
        // Turning auto-scroll off also clears a user pause.
        if (!b) {
            setAutoScrollPausedByUser(autoScrollPausedByUser, false)
        }
    }
}

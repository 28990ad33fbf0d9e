/*
 * Tap callback that ignores the tap offset and sets the passed user-paused flag to true.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class AutoScrollPauseOnTap(
    private val autoScrollPausedByUser: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        autoScrollPausedByUser.value = true
    }
}

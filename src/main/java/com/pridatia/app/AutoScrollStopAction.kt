/*
 * Callback that, like the resume action, writes false to the passed user-paused flag.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class AutoScrollStopAction(
    private val autoScrollPausedByUser: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        autoScrollPausedByUser.value = false
    }
}

/*
 * No-argument callback that sets the passed user-paused flag back to false on each call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class AutoScrollResumeAction(
    private val autoScrollPausedByUser: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        autoScrollPausedByUser.value = false
    }
}

/*
 * A no-argument callback that clears the shared continuous-next error flag whenever it is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

private class ContinuousNextErrorDismiss(
    private val continuousNextError: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuousNextError.value = false
    }
}

/*
 * A callback that switches the shared screen state to the offline library each time it is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class OpenOfflineLibraryAction(
    private val screenState: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        screenState.value = Screen.OfflineLibrary
    }
}

package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Callback that navigates to the offline library screen.
 */
class NavigateOfflineLibrary(
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, Screen.OfflineLibrary)
    }
}

package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Callback that navigates to the FilterLibrary screen.
 */
class OpenFilterLibrary(
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, Screen.FilterLibrary)
    }
}

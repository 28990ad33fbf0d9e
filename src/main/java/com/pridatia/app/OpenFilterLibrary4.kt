package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Callback that navigates to the FilterLibrary screen.
 */
class OpenFilterLibrary4(
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, Screen.FilterLibrary)
    }
}

package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Callback that moves the current screen to Settings.
 */
class NavigateSettings(
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, Screen.Settings)
    }
}

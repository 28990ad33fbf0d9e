/*
 * A no-argument callback that passes setScreen the screen state and Screen.Home.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class RouletteNavigateHome(
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, Screen.Home)
    }
}

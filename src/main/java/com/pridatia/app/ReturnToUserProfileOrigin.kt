/*
 * A no-argument callback that, each time it runs, passes setScreen the screen state and the origin
 * screen held at that moment.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class ReturnToUserProfileOrigin(
    private val userProfileOrigin: MutableState<Screen>,
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        setScreen(screen, userProfileOrigin.value)
    }
}

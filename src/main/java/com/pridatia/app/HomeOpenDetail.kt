/*
 * Function object that opens the Detail screen for the manga id it is given.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class HomeOpenDetail(
    private val screen: MutableState<Screen>,
) : (Int) -> Unit {
    override fun invoke(mangaId: Int) {
        setScreen(screen, Screen.Detail(mangaId))
    }
}

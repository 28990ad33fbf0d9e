/*
 * Function object that switches from a Reader screen to the Detail screen of the same manga.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class DetailFromReader(
    private val current: Screen,
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
    // Throws ClassCastException if current is not a Reader.
    val reader = (current as Screen.Reader)
    setScreen(screen, Screen.Detail(reader.mangaId))
    }
}

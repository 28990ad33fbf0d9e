package com.pridatia.app

import androidx.compose.runtime.MutableState

class OfflineDetailFromReader(
    private val current: Screen,
    private val screen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
    // Throws ClassCastException unless the captured screen is an OfflineReader. Only mangaId is
    // kept.
    val reader = (current as Screen.OfflineReader)
    setScreen(screen, Screen.OfflineDetail(reader.mangaId))
    }
}

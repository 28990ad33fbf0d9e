package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Opens the offline detail screen for the given manga id.
 */
class OpenOfflineDetail(
    private val screen: MutableState<Screen>,
) : (Int) -> Unit {
    override fun invoke(mangaId: Int) {
        setScreen(screen, Screen.OfflineDetail(mangaId))
    }
}

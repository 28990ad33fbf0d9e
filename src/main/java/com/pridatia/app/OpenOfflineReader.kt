package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Opens the offline reader. All three arguments are non-null, unlike the online reader.
 */
class OpenOfflineReader(
    private val screen: MutableState<Screen>,
) : (Int, Int, String) -> Unit {
    override fun invoke(mangaId: Int, chapterId: Int, title: String) {
        setScreen(screen, Screen.OfflineReader(mangaId, chapterId, title))
    }
}

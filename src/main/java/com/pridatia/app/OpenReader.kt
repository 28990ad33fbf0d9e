package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Opens the reader. A null chapterId or title is passed through to Screen.Reader unchanged.
 */
class OpenReader(
    private val screen: MutableState<Screen>,
) : (Int, Int?, String?) -> Unit {
    override fun invoke(mangaId: Int, chapterId: Int?, title: String?) {
        setScreen(screen, Screen.Reader(mangaId, chapterId, title))
    }
}

package com.pridatia.app

import androidx.compose.runtime.MutableState

class OpenReaderFromDetail(
    private val current: Screen,
    private val screen: MutableState<Screen>,
) : (Int?, String?) -> Unit {
    override fun invoke(chapterId: Int?, title: String?) {
    // The cast throws ClassCastException unless the captured screen is a Detail; the mangaId is
    // taken from it.
    val detail = (current as Screen.Detail)
    // chapterId and title pass through as given, null included.
    setScreen(screen, Screen.Reader(detail.mangaId, chapterId, title))
    }
}

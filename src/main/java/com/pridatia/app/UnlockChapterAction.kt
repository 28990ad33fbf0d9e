package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Acción "desbloquear" de un capítulo bloqueado: guarda el capítulo y su clave
 * como desbloqueo pendiente.
 */
internal class UnlockChapterAction(
    private val chapter: ChapterItem,
    private val chapterKey: String,
    private val pendingUnlockChapter: MutableState<ChapterItem?>,
    private val pendingUnlockChapterKey: MutableState<String?>
) : () -> Unit {
    /**
     * The chapter is written before its key, and both stay set until something else clears them.
     */
    override fun invoke() {
        pendingUnlockChapter.value = chapter
        pendingUnlockChapterKey.value = chapterKey
    }
}

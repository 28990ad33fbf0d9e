package com.pridatia.app

/**
 * Acción de clic de un capítulo: abre el capítulo con su índice y su slug
 * (null si el slug está en blanco).
 */
internal class ChapterOpenAction(
    private val onOpenChapter: (Int?, String?) -> Unit,
    private val chapter: ChapterItem
) : () -> Unit {
    /**
     * A blank slug, including whitespace only, is passed as null rather than as an empty string.
     */
    override fun invoke() {
        onOpenChapter(chapter.index, chapter.chapterSlug.ifBlank { null })
    }
}

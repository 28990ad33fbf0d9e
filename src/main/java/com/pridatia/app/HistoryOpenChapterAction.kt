/*
 * Click handler for a history entry that opens its chapter when one exists and otherwise opens the
 * manga.
 */
package com.pridatia.app

internal class HistoryOpenChapterAction(
    private val item: HistoryItemResponse,
    private val onOpenChapter: (Int, Int, String?) -> Unit,
    private val onOpenManga: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val chapter = item.chapter
        when {
            // A blank chapter slug is passed on as null.
            chapter != null -> onOpenChapter(item.manga.id, chapter.index, chapter.chapterSlug.ifBlank { null })
            else -> onOpenManga(item.manga.id)
        }
    }
}

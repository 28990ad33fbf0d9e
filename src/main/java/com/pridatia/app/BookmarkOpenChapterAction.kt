/*
 * Click handler for a bookmark that opens its saved chapter when one exists and otherwise opens
 * the manga.
 */
package com.pridatia.app

internal class BookmarkOpenChapterAction(
    private val item: BookmarkItemResponse,
    private val onOpenChapter: (Int, Int, String?) -> Unit,
    private val onOpenManga: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val chapter = item.chapter
        if (chapter != null) {
            // A blank chapter slug is passed on as null.
            onOpenChapter(item.manga.id, chapter.index, chapter.chapterSlug.ifBlank { null })
        } else {
            onOpenManga(item.manga.id)
        }
    }
}

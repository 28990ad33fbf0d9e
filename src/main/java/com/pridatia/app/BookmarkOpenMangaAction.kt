/*
 * Click handler that opens the bookmarked manga by id, whatever its chapter.
 */
package com.pridatia.app

internal class BookmarkOpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: BookmarkItemResponse,
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.manga.id)
    }
}

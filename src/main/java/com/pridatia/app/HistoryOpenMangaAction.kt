/*
 * Click handler that opens the history entry's manga by id, whatever its chapter.
 */
package com.pridatia.app

internal class HistoryOpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: HistoryItemResponse,
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.manga.id)
    }
}

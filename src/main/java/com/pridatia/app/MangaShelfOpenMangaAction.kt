/*
 * Action that, when invoked, calls onOpenManga with the captured item's id.
 */
package com.pridatia.app

internal class MangaShelfOpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: MangaItem,
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.id)
    }
}

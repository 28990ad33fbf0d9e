/*
 * Click handler that passes the captured item's id to onOpenManga.
 */
package com.pridatia.app

internal class OpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: MangaItem
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.id)
    }
}

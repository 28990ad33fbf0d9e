/*
 * Click callback bound to one item that passes its id to onOpenManga.
 */
package com.pridatia.app

internal class UpdatedMangaListItemOpenAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: MangaItem
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.id)
    }

}

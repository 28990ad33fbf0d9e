/*
 * Passes the library item's manga id to onOpenManga when invoked, and nothing else.
 */
package com.pridatia.app

class OpenMangaCardAction(
    private val onOpenManga: (Int) -> Unit,
    private val libraryItem: LibraryItem,
) : () -> Unit {
    override fun invoke() {
        onOpenManga(libraryItem.manga.id)
    }
}

package com.pridatia.app

/**
 * Reads the id when tapped, from the item captured at construction.
 */
internal class OpenLibraryItemAction(private val onOpenManga: (Int) -> Unit, private val libraryItem: LibraryItem) : () -> Unit {
    override fun invoke() {
        onOpenManga(libraryItem.manga.id)
    }
}

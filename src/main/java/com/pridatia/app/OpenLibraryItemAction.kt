package com.pridatia.app

/**
 * Opens the manga of the given library entry by its id.
 * Reads the id when tapped, from the item captured at construction.
 */
internal class OpenLibraryItemAction(private val onOpenManga: (Int) -> Unit, private val libraryItem: LibraryItem) : () -> Unit {
    override fun invoke() {
        onOpenManga(libraryItem.manga.id)
    }
}

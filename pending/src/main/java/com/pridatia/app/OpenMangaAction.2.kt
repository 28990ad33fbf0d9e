package com.pridatia.app

/**
 * Opens the manga of the given library entry by its id.
 */
class OpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val libraryItem: LibraryItem,
) : Function0<Unit> {
    override fun invoke() {
        onOpenManga(libraryItem.manga.id)
    }
}

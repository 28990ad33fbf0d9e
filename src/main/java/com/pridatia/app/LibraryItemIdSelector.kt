package com.pridatia.app

// Lazy-list key for a library entry: the id of its manga.
internal object LibraryItemIdSelector : (LibraryItem) -> Any {
    /**
     * Entries for the same manga get equal keys, so one manga should appear once per list.
     */
    override fun invoke(item: LibraryItem): Any = item.manga.id
}

package com.pridatia.app

// Maps a lazy-list index to the key of the item at that index.
internal class OfflineChapterItemKey<T>(
    private val key: (T) -> String,
    private val items: List<T>,
) : (Int) -> String {
    /**
     * Throws when index is outside items; the list and index must match.
     */
    override fun invoke(index: Int): String = key(items[index])
}

package com.pridatia.app

// Maps a lazy-list index to the content type of the item at that index.
internal class FilterRowContentType<T, C : Any?>(
    private val contentType: (T) -> C?,
    private val items: List<T>,
) : (Int) -> C? {
    /**
     * Throws when index is outside items; a null result means no specific content type.
     */
    override fun invoke(index: Int): C? = contentType(items[index])
}
